/*
 * Module that draws the HUD elements. While it is active it receives Render2DEvent and hands the
 * event's matrices to its HudRenderer. It then walks the elements in list order, and for each one
 * whose active flag is set it calls update and then render. The constructor registers seven
 * elements and passes itself, so they can read primaryColor and secondaryColor from its default
 * group.
 */
package valtara.meteorclient.systems.modules.render.hud;

import meteordevelopment.orbit.EventHandler;

import valtara.meteorclient.events.render.Render2DEvent;
import valtara.meteorclient.settings.ColorSetting;
import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.settings.SettingGroup;
import valtara.meteorclient.systems.modules.Categories;
import valtara.meteorclient.systems.modules.Module;
import valtara.meteorclient.systems.modules.render.hud.modules.BreakingBlockHud;
import valtara.meteorclient.systems.modules.render.hud.modules.CrystalHud;
import valtara.meteorclient.systems.modules.render.hud.modules.DurabilityHud;
import valtara.meteorclient.systems.modules.render.hud.modules.HudElement;
import valtara.meteorclient.systems.modules.render.hud.modules.ObsidianHud;
import valtara.meteorclient.systems.modules.render.hud.modules.PingHud;
import valtara.meteorclient.systems.modules.render.hud.modules.PotionTimersHud;
import valtara.meteorclient.systems.modules.render.hud.modules.ServerHud;
import valtara.meteorclient.utils.render.color.Color;

import java.util.ArrayList;
import java.util.List;

public class HUD extends Module {
    /**
     * Field initializers run in declaration order, so sgGeneral must come before the settings
     * added to it.
     */
    private final SettingGroup sgGeneral = this.settings.getDefaultGroup();
    public final Setting<Color> primaryColor = this.sgGeneral.add(new ColorSetting.Builder().name("primary-color").description("Color of the texts' left parts.").defaultValue(new Color(255, 255, 255, 255)).build());
    public final Setting<Color> secondaryColor = this.sgGeneral.add(new ColorSetting.Builder().name("secondary-color").description("Color of the texts' right parts.").defaultValue(new Color(175, 175, 175, 255)).build());
    public final List<HudElement> elements = new ArrayList<>();
    /**
     * One renderer is reused every frame; begin replaces its matrices before any element draws.
     */
    private final HudRenderer renderer = new HudRenderer();

    public HUD() {
        super(Categories.Render, "hud", "Draws the elements switched on over the game.");
        this.elements.add(new BreakingBlockHud(this));
        this.elements.add(new CrystalHud(this));
        this.elements.add(new DurabilityHud(this));
        this.elements.add(new ObsidianHud(this));
        this.elements.add(new PingHud(this));
        this.elements.add(new PotionTimersHud(this));
        this.elements.add(new ServerHud(this));
    }

    @EventHandler
    private void onRender(Render2DEvent event) {
        // begin must come first, since text draws with the stored matrices.
        this.renderer.begin(event.matrices);
        for (HudElement element : this.elements) {
            if (!element.active) continue;
            // update runs before render for the same element in the same frame, so render draws
            // whatever update has just set.
            element.update(this.renderer);
            element.render(this.renderer);
        }
    }
}
