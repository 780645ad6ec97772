/*
 * Base class for the game tests. Before each test it takes the client from Main.start, switches
 * off every module, resets module and HUD element settings, unbinds every module and opens a new
 * world. It then clears chat and both renderers' drawn lists. Subclasses use on, setting and sent
 * to switch modules on, find settings and read sent packets.
 */
package valtara.meteorclient;

import org.junit.jupiter.api.BeforeEach;

import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.settings.SettingGroup;
import valtara.meteorclient.settings.Settings;
import valtara.meteorclient.systems.modules.Module;
import valtara.meteorclient.systems.modules.Modules;
import valtara.meteorclient.systems.modules.render.hud.HUD;
import valtara.meteorclient.systems.modules.render.hud.modules.HudElement;

import java.util.List;

import net.minecraft.class_2596;
import net.minecraft.class_310;
import net.minecraft.client.main.Main;

// The stand-in game, started once through the agent and the mod's entrypoint; a new world for each test.
public abstract class GameTest {
    protected class_310 mc;

    @BeforeEach
    void newScene() throws Exception {
        this.mc = Main.start();
        for (Module module : Modules.get().getAll()) {
            if (module.isActive()) module.toggle();
            reset(module.settings);
            // -1 is the unbound value, so isSet is false afterwards.
            module.keybind.set(true, -1);
        }
        for (HudElement element : Modules.get().get(HUD.class).elements) {
            element.active = false;
            reset(element.settings);
        }
        Main.newWorld(this.mc);
        // field_1695 starts true in every test. The UnfocusedCPU test sets it false to see the
        // limited rate.
        this.mc.field_1695 = true;
        // These lists are cleared after the reset and the new world, so nothing added during setup
        // is counted by a test.
        this.mc.field_1705.method_1743().messages.clear();
        this.mc.field_1772.drawn.clear();
        this.mc.field_1742.drawn.clear();
    }

    private static void reset(Settings settings) {
        settings.forEach(group -> group.forEach(Setting::reset));
    }

    protected static <T extends Module> T on(Class<T> type) {
        T module = Modules.get().get(type);
        // toggle flips the state, so on expects a module that is off, as newScene leaves it.
        // Calling it on an active module switches it off.
        module.toggle();
        return module;
    }

    // The first setting of that kind in the module's or element's settings.
    protected static <S extends Setting<?>> S setting(Settings settings, Class<S> kind) {
        for (SettingGroup group : settings) {
            // Groups and settings are searched in order and the first match wins, so a second
            // setting of the same kind is never returned.
            for (Setting<?> setting : group) if (kind.isInstance(setting)) return kind.cast(setting);
        }
        throw new AssertionError("no " + kind.getSimpleName());
    }

    protected List<class_2596> sent() {
        // Returns the handler's own list, so packets sent later show up in it.
        return this.mc.method_1562().sent;
    }
}
