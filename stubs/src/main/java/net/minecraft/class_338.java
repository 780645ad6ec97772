package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft 1.16.5's ChatHud: keeps its lines.
public class class_338 {
    public final List<class_2561> messages = new ArrayList<>();

    public void method_1812(class_2561 message) {
        this.messages.add(message);
    }

    public void method_1808(boolean clearHistory) {
        this.messages.clear();
    }
}
