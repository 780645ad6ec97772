package net.minecraft;

// Stand-in for Minecraft 1.16.5's Block: its default state, and the block an item places.
public class class_2248 {
    private final class_2680 defaultState = new class_2680(this);

    public class_2680 method_9564() {
        return this.defaultState;
    }

    public static class_2248 method_9503(class_1792 item) {
        return item.block == null ? class_2246.field_10124 : item.block;
    }
}
