package net.minecraft;

// Stand-in for Minecraft 1.16.5's PlayerInteractEntityC2SPacket, as an attack.
public class class_2824 implements class_2596 {
    public final class_1297 target;

    public class_2824(class_1297 target) {
        this.target = target;
    }

    @Override
    public String toString() {
        return "attack entity";
    }
}
