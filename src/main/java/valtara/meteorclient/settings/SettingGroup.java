/*
 * Named, ordered list of settings. add appends its argument and returns it, so a field can be
 * declared and registered in one expression, as HUD does; duplicates are not checked.
 */
package valtara.meteorclient.settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SettingGroup implements Iterable<Setting<?>> {
    public final String name;
    private final List<Setting<?>> settings = new ArrayList<>();

    SettingGroup(String name) {
        this.name = name;
    }

    public <T> Setting<T> add(Setting<T> setting) {
        this.settings.add(setting);
        return setting;
    }

    @Override
    public Iterator<Setting<?>> iterator() {
        return this.settings.iterator();
    }
}
