package net.minecraft;

// Stand-in for Minecraft 1.16.5's MatrixStack.
public class class_4587 {
}
