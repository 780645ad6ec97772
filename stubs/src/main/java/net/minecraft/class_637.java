package net.minecraft;

// Stand-in for Minecraft 1.16.5's ClientCommandSource.
public class class_637 implements class_2172 {
    public class_637(class_634 networkHandler, class_310 client) {
    }
}
