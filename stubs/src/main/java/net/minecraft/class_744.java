package net.minecraft;

// Stand-in for Minecraft 1.16.5's Input.
public class class_744 {
    public boolean field_3903;
    public float field_3905;
    public float field_3907;
}
