/*
 * Color setting whose copy returns new Color(value). The value stored at construction and the
 * value each reset stores are therefore their own objects and never the default itself.
 */
package valtara.meteorclient.settings;

import valtara.meteorclient.utils.render.color.Color;

public class ColorSetting extends Setting<Color> {
    private ColorSetting(String name, String description, Color defaultValue) {
        super(name, description, defaultValue);
    }

    @Override
    protected Color copy(Color value) {
        // Called by the Setting constructor and by reset; set stores the given Color without
        // copying it.
        return new Color(value);
    }

    public static class Builder extends SettingBuilder<Builder, Color, ColorSetting> {
        @Override
        public ColorSetting build() {
            return new ColorSetting(this.name, this.description, this.defaultValue);
        }
    }
}
