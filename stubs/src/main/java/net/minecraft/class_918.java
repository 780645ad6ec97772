package net.minecraft;

import com.mojang.blaze3d.systems.RenderSystem;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft 1.16.5's ItemRenderer: keeps each icon drawn, at the current scale; the overlay draws the count.
public class class_918 {
    public final List<Drawn> drawn = new ArrayList<>();

    public void method_4023(class_1799 stack, int x, int y) {
        this.drawn.add(new Drawn(stack, x, y, RenderSystem.getScale()));
    }

    public void method_4025(class_327 textRenderer, class_1799 stack, int x, int y) {
        // No durability bar or cooldown is drawn, which Minecraft's overlay also draws.
        if (stack.method_7947() != 1) {
            String count = String.valueOf(stack.method_7947());
            textRenderer.method_1720(new class_4587(), count, x + 17 - textRenderer.method_1727(count), y + 9, 0xFFFFFF);
        }
    }

    public static class Drawn {
        public final class_1799 stack;
        public final int x, y;
        public final double scale;

        Drawn(class_1799 stack, int x, int y, double scale) {
            this.stack = stack;
            this.x = x;
            this.y = y;
            this.scale = scale;
        }
    }
}
