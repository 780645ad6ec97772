package net.minecraft;

// Stand-in for Minecraft 1.16.5's CreativeInventoryActionC2SPacket.
public class class_2873 implements class_2596 {
    public final int slot;
    public final class_1799 stack;

    public class_2873(int slot, class_1799 stack) {
        this.slot = slot;
        // Keeps the same stack object, where Minecraft stores a copy.
        this.stack = stack;
    }

    @Override
    public String toString() {
        return "creative inventory action: slot " + this.slot + ", count " + this.stack.method_7947();
    }
}
