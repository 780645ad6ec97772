package net.minecraft;

// Stand-in for Minecraft 1.16.5's Blocks: the blocks that the mod names.
public class class_2246 {
    public static final class_2248 field_10124 = new class_2248();
    public static final class_2248 field_23152 = new class_2248();
}
