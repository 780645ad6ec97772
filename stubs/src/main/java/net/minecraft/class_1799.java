package net.minecraft;

// Stand-in for Minecraft 1.16.5's ItemStack: item, count and damage.
public class class_1799 {
    public static final class_1799 field_8037 = new class_1799(null, 0);
    private final class_1792 item;
    private int count;
    private int damage;

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public class_1792 method_7909() {
        return this.method_7960() ? class_1802.field_8162 : this.item;
    }

    public boolean method_7960() {
        return this.item == null || this.item == class_1802.field_8162 || this.count <= 0;
    }

    public int method_7947() {
        return this.count;
    }

    public void method_7939(int count) {
        this.count = count;
    }

    public boolean method_7963() {
        return this.method_7936() > 0;
    }

    public int method_7936() {
        return this.item == null ? 0 : this.item.method_7841();
    }

    public int method_7919() {
        return this.damage;
    }

    public void method_7974(int damage) {
        // Stored as given, where Minecraft clamps negative damage to zero.
        this.damage = damage;
    }
}
