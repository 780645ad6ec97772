package net.minecraft;

// Stand-in for Minecraft 1.16.5's StatusEffect: a name and a colour.
public class class_1291 {
    private final String name;
    private final int color;

    public class_1291(String name, int color) {
        this.name = name;
        this.color = color;
    }

    public int method_5556() {
        return this.color;
    }

    public class_2561 method_5560() {
        return new class_2585(this.name);
    }
}
