package net.minecraft;

// Stand-in for Minecraft 1.16.5's ClientPlayerEntity: its input, its connection and the chat it sends.
public class class_746 extends class_1657 {
    public final class_634 field_3944;
    public final class_744 field_3913 = new class_744();

    public class_746(class_310 client, class_638 world, class_634 networkHandler) {
        super("Player");
        this.field_3944 = networkHandler;
    }

    public void method_3142(String message) {
        this.field_3944.method_2883(new class_2797(message));
    }
}
