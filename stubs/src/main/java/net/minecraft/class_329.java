package net.minecraft;

// Stand-in for Minecraft 1.16.5's InGameHud: the chat HUD, and a render that draws nothing of its own.
public class class_329 {
    private final class_338 chatHud = new class_338();

    public class_338 method_1743() {
        return this.chatHud;
    }

    public void method_1753(class_4587 matrices, float tickDelta) {
    }
}
