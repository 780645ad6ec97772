package net.minecraft;

// Stand-in for Minecraft 1.16.5's CommandSource.
public interface class_2172 {
}
