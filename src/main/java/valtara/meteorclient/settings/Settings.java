/*
 * Ordered list of SettingGroups belonging to one module or one HUD element.
 */
package valtara.meteorclient.settings;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Settings implements Iterable<SettingGroup> {
    private final List<SettingGroup> groups = new ArrayList<>();
    private SettingGroup defaultGroup;

    public SettingGroup getDefaultGroup() {
        // "General" is created on the first request and appended after any groups made earlier, so
        // iteration follows creation order.
        if (this.defaultGroup == null) this.defaultGroup = this.createGroup("General");
        return this.defaultGroup;
    }

    public SettingGroup createGroup(String name) {
        SettingGroup group = new SettingGroup(name);
        this.groups.add(group);
        return group;
    }

    @Override
    public Iterator<SettingGroup> iterator() {
        return this.groups.iterator();
    }
}
