package net.minecraft;

// Stand-in for Minecraft 1.16.5's HoverEvent and its Action.
public class class_2568 {
    private final class_5247 action;
    private final Object contents;

    public class_2568(class_5247 action, Object contents) {
        this.action = action;
        this.contents = contents;
    }

    public Object method_10891(class_5247 action) {
        return this.action == action ? this.contents : null;
    }

    public static class class_5247 {
        public static final class_5247 field_24342 = new class_5247();
    }
}
