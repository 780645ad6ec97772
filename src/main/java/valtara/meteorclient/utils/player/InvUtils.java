package valtara.meteorclient.utils.player;

import valtara.meteorclient.MeteorClient;

import java.util.function.Predicate;

import net.minecraft.class_1661;
import net.minecraft.class_1792;
import net.minecraft.class_1799;

public class InvUtils {
    // The first hotbar slot (0-8) whose stack is good, or -1.
    public static int findItemInHotbar(Predicate<class_1799> isGood) {
        for (int i = 0; i < 9; i++) {
            if (isGood.test(MeteorClient.mc.field_1724.field_7514.method_5438(i))) return i;
        }
        return -1;
    }

    // The first slot that holds the item (-1 for none) and the count of it in the whole inventory.
    public static FindItemResult findItemWithCount(class_1792 item) {
        class_1661 inventory = MeteorClient.mc.field_1724.field_7514;
        int slot = -1;
        int count = 0;
        for (int i = 0; i < inventory.method_5439(); i++) {
            class_1799 stack = inventory.method_5438(i);
            if (stack.method_7909() != item) continue;
            if (slot == -1) slot = i;
            count += stack.method_7947();
        }
        return new FindItemResult(slot, count);
    }

    public static class FindItemResult {
        public final int slot;
        public final int count;

        public FindItemResult(int slot, int count) {
            this.slot = slot;
            this.count = count;
        }
    }
}
