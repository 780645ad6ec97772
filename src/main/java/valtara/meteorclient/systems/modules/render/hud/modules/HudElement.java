/*
 * Base of the HUD's elements. Each keeps a reference to its HUD, its own Settings and a
 * BoundingBox, and implements update and render. HUD calls those two in that order every frame in
 * which the active flag is set. isInEditor is true exactly when Utils.canUpdate is false.
 */
package valtara.meteorclient.systems.modules.render.hud.modules;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.settings.Settings;
import valtara.meteorclient.systems.modules.render.hud.BoundingBox;
import valtara.meteorclient.systems.modules.render.hud.HUD;
import valtara.meteorclient.systems.modules.render.hud.HudRenderer;
import valtara.meteorclient.utils.Utils;

import net.minecraft.class_310;

public abstract class HudElement {
    protected final class_310 mc = MeteorClient.mc;
    public final HUD hud;
    public final String name;
    public final String description;
    public final Settings settings = new Settings();
    public final BoundingBox box = new BoundingBox();
    // Switched on one by one; the HUD draws only those that are.
    public boolean active;

    public HudElement(HUD hud, String name, String description) {
        this.hud = hud;
        this.name = name;
        this.description = description;
    }

    public abstract void update(HudRenderer renderer);

    public abstract void render(HudRenderer renderer);

    // No world loaded: the elements show their previews.
    protected boolean isInEditor() {
        return !Utils.canUpdate();
    }
}
