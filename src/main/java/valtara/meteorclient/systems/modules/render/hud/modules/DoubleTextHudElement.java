/*
 * Base for HUD elements that draw a fixed left label followed by a computed right-hand text.
 * update must run before render: it fetches the right text from getRight, measures the left width
 * and sizes the box to both widths by one text height. render then draws the left text in the HUD
 * primary color and the right text just after it in rightColor.
 */
package valtara.meteorclient.systems.modules.render.hud.modules;

import valtara.meteorclient.systems.modules.render.hud.HUD;
import valtara.meteorclient.systems.modules.render.hud.HudRenderer;
import valtara.meteorclient.utils.render.color.Color;

public abstract class DoubleTextHudElement extends HudElement
{
    /**
     * Starts as the HUD's secondary color at construction; subclasses may replace it.
     */
    protected Color rightColor;
    private double leftWidth;
    private String left;
    private String right;
    protected boolean visible;
    private static int[] intConstants;

    public DoubleTextHudElement(final HUD hud, final String name, final String description, final String left) {
        super(hud, name, description);
        // intConstants[0] is " ".length(), so elements start visible.
        this.visible = (DoubleTextHudElement.intConstants[0] != 0);
        this.rightColor = hud.secondaryColor.get();
        this.left = left;
    }

    @Override
    public void update(final HudRenderer hudRenderer) {
        this.right = this.getRight();
        this.leftWidth = hudRenderer.textWidth(this.left);
        this.box.setSize(this.leftWidth + hudRenderer.textWidth(this.right), hudRenderer.textHeight());
    }

    @Override
    public void render(final HudRenderer hudRenderer) {
        if (isZero(this.visible ? 1 : 0)) {
            return;
        }
        final double x = this.box.getX();
        final double y = this.box.getY();
        hudRenderer.text(this.left, x, y, this.hud.primaryColor.get());
        // The right text starts at leftWidth, so both fields must come from the same update.
        hudRenderer.text(this.right, x + this.leftWidth, y, this.rightColor);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    protected abstract String getRight();

    protected void setLeft(final String left) {
        this.left = left;
        // leftWidth stays 0 until the next update remeasures it.
        this.leftWidth = 0.0;
    }

    private static void initConstants() {
        (DoubleTextHudElement.intConstants = new int[1])[0] = " ".length();
    }

    static {
        initConstants();
    }
}
