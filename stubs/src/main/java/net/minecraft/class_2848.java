package net.minecraft;

// Stand-in for Minecraft 1.16.5's ClientCommandC2SPacket.
public class class_2848 implements class_2596 {
    public final class_2849 mode;

    public class_2848(class_1297 entity, class_2849 mode) {
        // The entity's id is not kept, unlike Minecraft.
        this.mode = mode;
    }

    @Override
    public String toString() {
        return "client command: " + this.mode;
    }

    public enum class_2849 {
        field_12979
    }
}
