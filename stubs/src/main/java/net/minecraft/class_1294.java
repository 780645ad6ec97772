package net.minecraft;

// Stand-in for Minecraft 1.16.5's StatusEffects: levitation.
public class class_1294 {
    public static final class_1291 field_5902 = new class_1291("Levitation", 0xCEFFFF);
}
