package net.minecraft;

// Stand-in for Minecraft 1.16.5's PlayerMoveC2SPacket and its rotation-only LookOnly.
public abstract class class_2828 implements class_2596 {
    public final float yaw;
    public final float pitch;

    protected class_2828(float yaw, float pitch) {
        this.yaw = yaw;
        this.pitch = pitch;
    }

    @Override
    public String toString() {
        return "look: yaw " + this.yaw + ", pitch " + this.pitch;
    }

    public static class class_2831 extends class_2828 {
        public class_2831(float yaw, float pitch, boolean onGround) {
            // onGround is dropped, where Minecraft's packet keeps it.
            super(yaw, pitch);
        }
    }
}
