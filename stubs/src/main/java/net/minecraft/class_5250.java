package net.minecraft;

// Stand-in for Minecraft 1.16.5's MutableText.
public interface class_5250 extends class_2561 {
    class_5250 method_10852(class_2561 text);

    default class_5250 method_27693(String text) {
        return this.method_10852(new class_2585(text));
    }

    // Formatting changes only how a text looks, which no stand-in shows.
    default class_5250 method_27692(class_124 formatting) {
        return this;
    }

    default class_5250 method_27695(class_124... formattings) {
        return this;
    }

    class_5250 method_10862(class_2583 style);
}
