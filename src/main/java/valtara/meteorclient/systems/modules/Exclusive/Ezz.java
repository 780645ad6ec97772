package valtara.meteorclient.systems.modules.Exclusive;

public class Ezz {
    // A player inventory index as the slot id of the inventory screen, where the hotbar (0-8) stands at 36-44.
    public static int invIndexToSlotId(int invIndex) {
        return invIndex < 9 ? invIndex + 36 : invIndex;
    }
}
