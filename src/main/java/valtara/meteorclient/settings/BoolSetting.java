/*
 * Boolean setting with no extra rules: values are stored as given, and its Builder only forwards
 * name, description and default to the private constructor.
 */
package valtara.meteorclient.settings;

public class BoolSetting extends Setting<Boolean> {
    private BoolSetting(String name, String description, Boolean defaultValue) {
        super(name, description, defaultValue);
    }

    public static class Builder extends SettingBuilder<Builder, Boolean, BoolSetting> {
        @Override
        public BoolSetting build() {
            return new BoolSetting(this.name, this.description, this.defaultValue);
        }
    }
}
