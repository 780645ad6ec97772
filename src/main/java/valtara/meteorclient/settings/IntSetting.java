/*
 * Integer setting: set clamps each value up to min with Math.max, and sliderMax is only stored.
 * The Builder defaults min to Integer.MIN_VALUE, which clamps nothing, and sliderMax to 10.
 */
package valtara.meteorclient.settings;

public class IntSetting extends Setting<Integer> {
    public final int min;
    public final int sliderMax;

    private IntSetting(String name, String description, Integer defaultValue, int min, int sliderMax) {
        super(name, description, defaultValue);
        this.min = min;
        this.sliderMax = sliderMax;
    }

    @Override
    public void set(Integer value) {
        // With min 1, set(0) stores 1 and set(5) stores 5; a null Integer throws on unboxing.
        super.set(Math.max(this.min, value));
    }

    public static class Builder extends SettingBuilder<Builder, Integer, IntSetting> {
        private int min = Integer.MIN_VALUE;
        private int sliderMax = 10;

        public Builder min(int min) {
            this.min = min;
            return this;
        }

        public Builder sliderMax(int sliderMax) {
            this.sliderMax = sliderMax;
            return this;
        }

        @Override
        public IntSetting build() {
            return new IntSetting(this.name, this.description, this.defaultValue, this.min, this.sliderMax);
        }
    }
}
