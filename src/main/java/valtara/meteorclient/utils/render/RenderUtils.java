package valtara.meteorclient.utils.render;

import com.mojang.blaze3d.systems.RenderSystem;

import valtara.meteorclient.MeteorClient;

import net.minecraft.class_1799;

public class RenderUtils {
    // At (x, y) in the scaled space; with the overlay the count is drawn on it.
    public static void drawItem(class_1799 stack, int x, int y, double scale, boolean overlay) {
        RenderSystem.pushMatrix();
        RenderSystem.scaled(scale, scale, 1);
        MeteorClient.mc.field_1742.method_4023(stack, x, y);
        if (overlay) MeteorClient.mc.field_1742.method_4025(MeteorClient.mc.field_1772, stack, x, y);
        RenderSystem.popMatrix();
    }
}
