package net.minecraft;

// Stand-in for Minecraft 1.16.5's ChatMessageC2SPacket.
public class class_2797 implements class_2596 {
    private final String message;

    public class_2797(String message) {
        // Not cut to 256 characters as in Minecraft.
        this.message = message;
    }

    @Override
    public String toString() {
        return "chat message: " + this.message;
    }
}
