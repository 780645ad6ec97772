package net.minecraft;

// Stand-in for Minecraft 1.16.5's Hand: MAIN_HAND.
public enum class_1268 {
    field_5808
}
