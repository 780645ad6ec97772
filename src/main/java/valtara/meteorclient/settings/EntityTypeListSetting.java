/*
 * Setting that maps class_1299 entity types to booleans. With onlyAttackable, set removes the keys
 * field_6052, field_6044 and field_6122 before storing the map. copy makes a fresh
 * Object2BooleanOpenHashMap, so neither the stored map nor a reset shares the default map.
 */
package valtara.meteorclient.settings;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import net.minecraft.class_1299;

public class EntityTypeListSetting extends Setting<Object2BooleanMap<class_1299<?>>> {
    private final boolean onlyAttackable;

    private EntityTypeListSetting(String name, String description, Object2BooleanMap<class_1299<?>> defaultValue, boolean onlyAttackable) {
        super(name, description, defaultValue);
        this.onlyAttackable = onlyAttackable;
    }

    @Override
    public void set(Object2BooleanMap<class_1299<?>> value) {
        // The removal edits the caller's map in place. It does not touch the map the constructor
        // copies; reset goes through set, so its copy is filtered.
        if (this.onlyAttackable) value.keySet().removeIf(type -> !isAttackable(type));
        super.set(value);
    }

    @Override
    protected Object2BooleanMap<class_1299<?>> copy(Object2BooleanMap<class_1299<?>> value) {
        return new Object2BooleanOpenHashMap<>(value);
    }

    // Dropped items, experience orbs and arrows can't be attacked.
    private static boolean isAttackable(class_1299<?> type) {
        return type != class_1299.field_6052 && type != class_1299.field_6044 && type != class_1299.field_6122;
    }

    public static class Builder extends SettingBuilder<Builder, Object2BooleanMap<class_1299<?>>, EntityTypeListSetting> {
        private boolean onlyAttackable;

        public Builder onlyAttackable() {
            this.onlyAttackable = true;
            return this;
        }

        @Override
        public EntityTypeListSetting build() {
            return new EntityTypeListSetting(this.name, this.description, this.defaultValue, this.onlyAttackable);
        }
    }
}
