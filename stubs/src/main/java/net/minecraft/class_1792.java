package net.minecraft;

// Stand-in for Minecraft 1.16.5's Item: the block it places (null for none) and its durability.
public class class_1792 {
    final class_2248 block;
    private final int maxDamage;

    public class_1792(class_2248 block, int maxDamage) {
        this.block = block;
        this.maxDamage = maxDamage;
    }

    public int method_7841() {
        return this.maxDamage;
    }

    public class_1799 method_7854() {
        return new class_1799(this, 1);
    }
}
