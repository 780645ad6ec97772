/*
 * Base for toggleable features. A module starts inactive. toggle flips the flag and then
 * subscribes to the shared event bus and calls onActivate, or unsubscribes and calls onDeactivate,
 * so its handlers fire only while it is active. Each module also owns Settings, a Keybind and a
 * title made from its name by Utils.nameToTitle.
 */
package valtara.meteorclient.systems.modules;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.settings.Settings;
import valtara.meteorclient.utils.Utils;
import valtara.meteorclient.utils.misc.Keybind;
import valtara.meteorclient.utils.player.ChatUtils;

import net.minecraft.class_310;

public class Module {
    protected final class_310 mc = MeteorClient.mc;
    public final Category category;
    public final String name;
    public final String title;
    public final String description;
    public final Settings settings = new Settings();
    public final Keybind keybind = new Keybind();
    private boolean active;

    public Module(Category category, String name, String description) {
        this.category = category;
        this.name = name;
        this.title = Utils.nameToTitle(name);
        this.description = description;
    }

    public void onActivate() {
    }

    public void onDeactivate() {
    }

    // An active module gets the events that it handles.
    public void toggle() {
        this.active = !this.active;
        if (this.active) {
            // Subscribe comes before onActivate and unsubscribe before onDeactivate, so handlers
            // are live during onActivate but not during onDeactivate.
            MeteorClient.EVENT_BUS.subscribe(this);
            this.onActivate();
        } else {
            MeteorClient.EVENT_BUS.unsubscribe(this);
            this.onDeactivate();
        }
    }

    public boolean isActive() {
        return this.active;
    }

    public void sendToggledMsg() {
        // Reads the current flag, so it reports the new state only when called after toggle.
        ChatUtils.info("Toggled %s %s.", this.title, this.active ? "on" : "off");
    }
}
