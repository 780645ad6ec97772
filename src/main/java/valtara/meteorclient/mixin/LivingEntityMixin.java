/*
 * Two redirects inside class_1309.method_6091 apply AntiLevitation to the local player. The first
 * hides field_5902 from the method_6059 check. The second reports method_5740 as true while that
 * effect is present and the module's applyGravity is off. Both are gated by isAntiLevitated.
 */
package valtara.meteorclient.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Redirect;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.systems.modules.Modules;
import valtara.meteorclient.systems.modules.movement.AntiLevitation;

import net.minecraft.class_1291;
import net.minecraft.class_1294;
import net.minecraft.class_1309;

@Mixin(class_1309.class)
public abstract class LivingEntityMixin {
    // AntiLevitation: in travel, levitation does not lift the player...
    @Redirect(method = "method_6091", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_6059(Lnet/minecraft/class_1291;)Z"))
    private boolean onTravelHasStatusEffect(class_1309 entity, class_1291 effect) {
        // Other effects and other entities fall through to the real method_6059 call.
        if (effect == class_1294.field_5902 && isAntiLevitated(entity)) return false;
        return entity.method_6059(effect);
    }

    // ...and without applyGravity the levitating player does not fall either.
    @Redirect(method = "method_6091", at = @At(value = "INVOKE", target = "Lnet/minecraft/class_1309;method_5740()Z"))
    private boolean onTravelHasNoGravity(class_1309 entity) {
        // This calls method_6059 directly rather than through the redirect above, so it still sees
        // the effect. With applyGravity on, the real method_5740 result is used.
        if (isAntiLevitated(entity) && entity.method_6059(class_1294.field_5902) && !Modules.get().get(AntiLevitation.class).isApplyGravity()) return true;
        return entity.method_5740();
    }

    private static boolean isAntiLevitated(class_1309 entity) {
        // True only when the entity is mc.field_1724 by reference and the module is active;
        // isActive is false if AntiLevitation is not registered.
        return entity == MeteorClient.mc.field_1724 && Modules.get().isActive(AntiLevitation.class);
    }
}
