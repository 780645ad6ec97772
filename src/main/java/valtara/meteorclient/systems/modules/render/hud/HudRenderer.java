/*
 * Wrapper over mc.field_1772 for HUD drawing. begin stores the frame's class_4587 matrices and
 * text draws with them; textWidth and textHeight measure without using them.
 */
package valtara.meteorclient.systems.modules.render.hud;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.utils.render.color.Color;

import net.minecraft.class_4587;

public class HudRenderer {
    private class_4587 matrices;

    public void begin(class_4587 matrices) {
        this.matrices = matrices;
    }

    public void text(String text, double x, double y, Color color) {
        // String.valueOf turns a null text into "null". The coordinates are narrowed to float, and
        // the color is passed in packed form through getPacked.
        MeteorClient.mc.field_1772.method_1720(this.matrices, String.valueOf(text), (float) x, (float) y, color.getPacked());
    }

    public double textWidth(String text) {
        return MeteorClient.mc.field_1772.method_1727(String.valueOf(text));
    }

    public double textHeight() {
        return MeteorClient.mc.field_1772.field_2000;
    }
}
