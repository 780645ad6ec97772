package net.minecraft;

// Stand-in for Minecraft 1.16.5's Items: the items that the mod names.
public class class_1802 {
    public static final class_1792 field_8162 = new class_1792(null, 0);
    public static final class_1792 field_8287 = new class_1792(null, 0);
    public static final class_1792 field_8634 = new class_1792(null, 0);
    public static final class_1792 field_8301 = new class_1792(null, 0);
    public static final class_1792 field_8281 = new class_1792(null, 0);
}
