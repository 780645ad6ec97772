package net.minecraft;

import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

// Stand-in for Minecraft 1.16.5's LivingEntity: status effects, hands, a jump and the vertical part of travel.
public class class_1309 extends class_1297 {
    private final Map<class_1291, class_1293> effects = new LinkedHashMap<>();
    public float field_6250;
    // stand-in state: whether the block at the feet can be climbed
    public boolean climbing;

    public class_1309(class_1299<?> type) {
        super(type);
    }

    public boolean method_6092(class_1293 effect) {
        // Replaces any effect of the same type and returns true, where Minecraft merges with the
        // existing effect and may refuse it.
        this.effects.put(effect.method_5579(), effect);
        return true;
    }

    public boolean method_6059(class_1291 effect) {
        return this.effects.containsKey(effect);
    }

    public class_1293 method_6112(class_1291 effect) {
        return this.effects.get(effect);
    }

    public Collection<class_1293> method_6026() {
        return this.effects.values();
    }

    public class_1799 method_6047() {
        return class_1799.field_8037;
    }

    public class_1799 method_6079() {
        return class_1799.field_8037;
    }

    public boolean method_6101() {
        return this.climbing;
    }

    public void method_6104(class_1268 hand) {
    }

    public void method_6043() {
        class_243 velocity = this.method_18798();
        // Has no jump-boost term or sprint push, unlike Minecraft.
        this.method_18800(velocity.field_1352, 0.42f * this.method_23313(), velocity.field_1350);
    }

    public void method_6091(class_243 movementInput) {
        class_243 velocity = this.method_18798();
        this.method_5814(this.method_23317() + velocity.field_1352, this.method_23318() + velocity.field_1351, this.method_23321() + velocity.field_1350);
        double y = velocity.field_1351;
        if (this.method_6059(class_1294.field_5902)) {
            y += (0.05 * (this.method_6112(class_1294.field_5902).method_5578() + 1) - y) * 0.2;
        } else if (!this.method_5740()) {
            y -= 0.08;
        }
        this.method_18800(velocity.field_1352, y * 0.98, velocity.field_1350);
    }
}
