package net.minecraft;

// Stand-in for Minecraft 1.16.5's Screen.
public class class_437 {
}
