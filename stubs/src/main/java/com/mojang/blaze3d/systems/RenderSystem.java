package com.mojang.blaze3d.systems;

import java.util.ArrayDeque;
import java.util.Deque;

// Stand-in for Minecraft 1.16.5's RenderSystem: the matrix scale and the display's frame-rate limit.
public class RenderSystem {
    private static final Deque<Double> scales = new ArrayDeque<>();
    private static double scale = 1;
    // stand-in state: the frame-rate limit of the last frame
    public static int displayFps;

    public static void pushMatrix() {
        scales.push(scale);
    }

    public static void popMatrix() {
        scale = scales.pop();
    }

    public static void scaled(double x, double y, double z) {
        scale *= x;
    }

    public static double getScale() {
        return scale;
    }

    public static void limitDisplayFPS(int fps) {
        displayFps = fps;
    }
}
