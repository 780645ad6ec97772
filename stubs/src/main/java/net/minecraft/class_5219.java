package net.minecraft;

// Stand-in for Minecraft 1.16.5's SaveProperties: the level's name.
public interface class_5219 {
    String method_150();
}
