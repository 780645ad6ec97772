package net.minecraft;

// Stand-in for Minecraft 1.16.5's Packet.
public interface class_2596 {
}
