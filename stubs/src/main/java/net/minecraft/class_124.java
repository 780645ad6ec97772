package net.minecraft;

// Stand-in for Minecraft 1.16.5's Formatting: WHITE, GRAY, BLUE, BOLD, RED.
public enum class_124 {
    field_1068, field_1080, field_1078, field_1067, field_1061
}
