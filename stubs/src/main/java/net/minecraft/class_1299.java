package net.minecraft;

// Stand-in for Minecraft 1.16.5's EntityType: the types that the mod and its tests name.
public class class_1299<T extends class_1297> {
    public static final class_1299<class_1657> field_6097 = new class_1299<>();
    public static final class_1299<class_1297> field_6051 = new class_1299<>();
    public static final class_1299<class_1297> field_6093 = new class_1299<>();
    public static final class_1299<class_1297> field_6052 = new class_1299<>();
    public static final class_1299<class_1297> field_6044 = new class_1299<>();
    public static final class_1299<class_1297> field_6122 = new class_1299<>();
}
