package net.minecraft;

import java.util.Arrays;

// Stand-in for Minecraft 1.16.5's PlayerInventory: 36 main slots (0-8 the hotbar), 4 armour, 40 the offhand.
public class class_1661 {
    private final class_1799[] stacks = new class_1799[41];
    public int field_7545;

    public class_1661(class_1657 player) {
        Arrays.fill(this.stacks, class_1799.field_8037);
    }

    public int method_5439() {
        return this.stacks.length;
    }

    public class_1799 method_5438(int slot) {
        return this.stacks[slot];
    }

    public void method_5447(int slot, class_1799 stack) {
        this.stacks[slot] = stack;
    }
}
