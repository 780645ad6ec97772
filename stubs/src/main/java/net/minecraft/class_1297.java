package net.minecraft;

import java.util.UUID;

// Stand-in for Minecraft 1.16.5's Entity: type, id, position, velocity, rotation and sprinting.
public class class_1297 {
    private final class_1299<?> type;
    private final UUID uuid = UUID.randomUUID();
    private double x, y, z;
    private class_243 velocity = new class_243(0, 0, 0);
    private boolean sprinting;
    public float field_6031;
    public boolean field_5976;
    public boolean field_5952;

    public class_1297(class_1299<?> type) {
        this.type = type;
    }

    public class_1299<?> method_5864() {
        return this.type;
    }

    public UUID method_5667() {
        return this.uuid;
    }

    public double method_23317() {
        return this.x;
    }

    public double method_23318() {
        return this.y;
    }

    public double method_23321() {
        return this.z;
    }

    // the eye height of a standing player
    public double method_23320() {
        // Always 1.62 above the feet here, for any entity type or pose, where Minecraft uses each
        // entity's own eye height.
        return this.y + 1.62;
    }

    public void method_5814(double x, double y, double z) {
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(this.x), (int) Math.floor(this.y), (int) Math.floor(this.z));
    }

    public class_243 method_18798() {
        return this.velocity;
    }

    public void method_18799(class_243 velocity) {
        this.velocity = velocity;
    }

    public void method_18800(double x, double y, double z) {
        this.method_18799(new class_243(x, y, z));
    }

    public void method_5728(boolean sprinting) {
        this.sprinting = sprinting;
    }

    public boolean method_5624() {
        return this.sprinting;
    }

    public float method_23313() {
        // Always 1 here, whatever block lies below.
        return 1.0f;
    }

    public boolean method_5740() {
        return false;
    }
}
