package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft 1.16.5's TextRenderer: 6 pixels a character, 9 high; keeps what it drew.
public class class_327 {
    public final int field_2000 = 9;
    public final List<String> drawn = new ArrayList<>();

    public int method_1720(class_4587 matrices, String text, float x, float y, int color) {
        this.drawn.add(text);
        return (int) x + this.method_1727(text);
    }

    public int method_1727(String text) {
        return text.length() * 6;
    }
}
