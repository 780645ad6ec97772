package net.minecraft;

// Stand-in for Minecraft 1.16.5's PlayerEntity: a name, an inventory and the hands it holds.
public class class_1657 extends class_1309 {
    public final class_1661 field_7514 = new class_1661(this);
    private final String name;

    public class_1657(String name) {
        super(class_1299.field_6097);
        this.name = name;
    }

    public String method_5820() {
        return this.name;
    }

    @Override
    public class_1799 method_6047() {
        return this.field_7514.method_5438(this.field_7514.field_7545);
    }

    @Override
    public class_1799 method_6079() {
        return this.field_7514.method_5438(40);
    }
}
