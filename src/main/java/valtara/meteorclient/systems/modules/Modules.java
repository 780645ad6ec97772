/*
 * Registry of every module, built once by MeteorClient and reached through the static get. Modules
 * sit in a LinkedHashMap keyed by exact class, so iteration keeps registration order and each
 * class maps to one instance. Lookups go by class through get(Class) and isActive, or by name
 * through get(String).
 */
package valtara.meteorclient.systems.modules;

import valtara.meteorclient.systems.modules.Exclusive.SevilaMode;
import valtara.meteorclient.systems.modules.combat.AntiAnchor;
import valtara.meteorclient.systems.modules.combat.AntiHit;
import valtara.meteorclient.systems.modules.movement.AntiLevitation;
import valtara.meteorclient.systems.modules.movement.FastClimb;
import valtara.meteorclient.systems.modules.movement.HighJump;
import valtara.meteorclient.systems.modules.movement.Spider;
import valtara.meteorclient.systems.modules.movement.Sprint;
import valtara.meteorclient.systems.modules.render.UnfocusedCPU;
import valtara.meteorclient.systems.modules.render.hud.HUD;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public class Modules {
    private static Modules instance;
    private final Map<Class<? extends Module>, Module> modules = new LinkedHashMap<>();

    public Modules() {
        // instance is set before any module is built, so module constructors can already call
        // Modules.get().
        instance = this;
        this.add(new AntiAnchor());
        this.add(new AntiHit());
        this.add(new AntiLevitation());
        this.add(new FastClimb());
        this.add(new HighJump());
        this.add(new Spider());
        this.add(new Sprint());
        this.add(new UnfocusedCPU());
        this.add(new SevilaMode());
        this.add(new HUD());
    }

    public static Modules get() {
        return instance;
    }

    private void add(Module module) {
        // Keyed by getClass(), so a module is found only by its own class. A second module of the
        // same class replaces the first but keeps the first one's place in the order.
        this.modules.put(module.getClass(), module);
    }

    public Collection<Module> getAll() {
        return this.modules.values();
    }

    @SuppressWarnings("unchecked")
    public <T extends Module> T get(Class<T> klass) {
        // Returns null for a class that was never registered.
        return (T) this.modules.get(klass);
    }

    // The first module of that name; a module without a name is found by none.
    public Module get(String name) {
        for (Module module : this.getAll()) {
            // Linear scan in registration order; name itself must not be null, since
            // equalsIgnoreCase is called on it.
            if (name.equalsIgnoreCase(module.name)) return module;
        }
        return null;
    }

    public boolean isActive(Class<? extends Module> klass) {
        Module module = this.get(klass);
        // False both for an inactive module and for an unregistered class.
        return module != null && module.isActive();
    }
}
