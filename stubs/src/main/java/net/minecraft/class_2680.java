package net.minecraft;

// Stand-in for Minecraft 1.16.5's BlockState: the block it is a state of.
public class class_2680 {
    private final class_2248 block;

    public class_2680(class_2248 block) {
        this.block = block;
    }

    public class_2248 method_26204() {
        return this.block;
    }

    public boolean method_26215() {
        return this.block == class_2246.field_10124;
    }
}
