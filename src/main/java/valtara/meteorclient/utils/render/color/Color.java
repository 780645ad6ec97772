/*
 * Mutable RGBA colour with one int per channel, defaulting to opaque white. getPacked builds an
 * ARGB int, and the static helpers take the red, green and blue bytes back out of such an int.
 */
package valtara.meteorclient.utils.render.color;

public class Color {
    public int r, g, b, a;

    public Color() {
        this(255, 255, 255, 255);
    }

    public Color(int r, int g, int b, int a) {
        this.r = r;
        this.g = g;
        this.b = b;
        this.a = a;
    }

    public Color(Color color) {
        this(color.r, color.g, color.b, color.a);
    }

    public static int toRGBAR(int color) {
        return color >> 16 & 255;
    }

    public static int toRGBAG(int color) {
        return color >> 8 & 255;
    }

    public static int toRGBAB(int color) {
        return color & 255;
    }

    /**
     * Each channel is masked to its low 8 bits, so 256 packs as 0 and -1 as 255. Alpha takes the
     * top byte.
     */
    public int getPacked() {
        return (this.a & 255) << 24 | (this.r & 255) << 16 | (this.g & 255) << 8 | this.b & 255;
    }
}
