package net.minecraft;

import java.util.ArrayList;
import java.util.List;

// Stand-in for Minecraft 1.16.5's LiteralText: a string, its style and the texts appended.
public class class_2585 implements class_5250 {
    private final String text;
    private final List<class_2561> siblings = new ArrayList<>();
    private class_2583 style = class_2583.field_24360;

    public class_2585(String text) {
        this.text = text;
    }

    @Override
    public String getString() {
        StringBuilder builder = new StringBuilder().append(this.text);
        for (class_2561 sibling : this.siblings) builder.append(sibling.getString());
        return builder.toString();
    }

    @Override
    public class_2583 method_10866() {
        return this.style;
    }

    @Override
    public class_5250 method_10852(class_2561 text) {
        this.siblings.add(text);
        return this;
    }

    @Override
    public class_5250 method_10862(class_2583 style) {
        this.style = style;
        return this;
    }
}
