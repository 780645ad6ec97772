package net.minecraft;

// Stand-in for Minecraft 1.16.5's IntegratedServer: its save properties.
public class class_1132 {
    private final class_5219 saveProperties;

    public class_1132(class_5219 saveProperties) {
        this.saveProperties = saveProperties;
    }

    public class_5219 method_27728() {
        return this.saveProperties;
    }
}
