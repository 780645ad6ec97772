package net.minecraft;

// Stand-in for Minecraft 1.16.5's GameOptions: the frame-rate limit only.
public class class_315 {
    public int field_1909 = 120;
}
