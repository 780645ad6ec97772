/*
 * Double setting with a lower bound: set clamps with Math.max against min. sliderMin and sliderMax
 * are only stored as public fields and bound nothing. The Builder defaults min to negative
 * infinity, which clamps nothing, and the slider range to 0 through 10.
 */
package valtara.meteorclient.settings;

public class DoubleSetting extends Setting<Double> {
    public final double min;
    public final double sliderMin;
    public final double sliderMax;

    private DoubleSetting(String name, String description, Double defaultValue, double min, double sliderMin, double sliderMax) {
        super(name, description, defaultValue);
        this.min = min;
        this.sliderMin = sliderMin;
        this.sliderMax = sliderMax;
    }

    @Override
    public void set(Double value) {
        // With min 0, set(-2.5) stores 0.0 and set(3.0) stores 3.0. NaN stays NaN, and a null
        // value throws on unboxing. The constructor stores the default without calling set, so a
        // default below min is kept until reset.
        super.set(Math.max(this.min, value));
    }

    public static class Builder extends SettingBuilder<Builder, Double, DoubleSetting> {
        private double min = Double.NEGATIVE_INFINITY;
        private double sliderMin = 0;
        private double sliderMax = 10;

        public Builder min(double min) {
            this.min = min;
            return this;
        }

        public Builder sliderMin(double sliderMin) {
            this.sliderMin = sliderMin;
            return this;
        }

        public Builder sliderMax(double sliderMax) {
            this.sliderMax = sliderMax;
            return this;
        }

        @Override
        public DoubleSetting build() {
            return new DoubleSetting(this.name, this.description, this.defaultValue, this.min, this.sliderMin, this.sliderMax);
        }
    }
}
