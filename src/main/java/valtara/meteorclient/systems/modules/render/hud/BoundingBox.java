/*
 * Position and size of a HUD element. x and y are public and assigned directly; width and height
 * change only through setSize. alignX gives a line's horizontal offset inside the box according to
 * xAlignment.
 */
package valtara.meteorclient.systems.modules.render.hud;

public class BoundingBox {
    public enum Alignment {
        Left,
        Center,
        Right
    }

    public Alignment xAlignment = Alignment.Left;
    public double x, y;
    private double width, height;

    public void setSize(double width, double height) {
        this.width = width;
        this.height = height;
    }

    public double getX() {
        return this.x;
    }

    public double getY() {
        return this.y;
    }

    public double getWidth() {
        return this.width;
    }

    public double getHeight() {
        return this.height;
    }

    // Where a line of that width starts inside the box.
    public double alignX(double width) {
        if (this.xAlignment == Alignment.Center) return (this.width - width) / 2;
        if (this.xAlignment == Alignment.Right) return this.width - width;
        return 0;
    }
}
