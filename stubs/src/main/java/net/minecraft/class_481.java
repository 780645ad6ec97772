package net.minecraft;

// Stand-in for Minecraft 1.16.5's CreativeInventoryScreen.
public class class_481 extends class_437 {
    public class_481(class_1657 player) {
    }
}
