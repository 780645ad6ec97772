package net.minecraft;

// Stand-in for Minecraft 1.16.5's SlabBlock.
public class class_2482 extends class_2248 {
}
