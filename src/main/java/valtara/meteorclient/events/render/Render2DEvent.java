/*
 * Posted by InGameHudMixin after class_329.method_1753 with that call's matrix stack and tick
 * delta; HUD passes the matrices to its HudRenderer.
 */
package valtara.meteorclient.events.render;

import net.minecraft.class_4587;

public class Render2DEvent {
    public final class_4587 matrices;
    public final float tickDelta;

    public Render2DEvent(class_4587 matrices, float tickDelta) {
        this.matrices = matrices;
        this.tickDelta = tickDelta;
    }
}
