/*
 * Runs the return value of class_1297.method_23313 through JumpVelocityMultiplierEvent, but only
 * for the local player.
 */
package valtara.meteorclient.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.events.entity.player.JumpVelocityMultiplierEvent;

import net.minecraft.class_1297;

@Mixin(class_1297.class)
public abstract class EntityMixin {
    // The player's jump velocity multiplier, as the handlers leave it.
    @Inject(method = "method_23313", at = @At("RETURN"), cancellable = true)
    private void onGetJumpVelocityMultiplier(CallbackInfoReturnable<Float> info) {
        // The comparison is by reference with mc.field_1724, so other entities keep their own
        // value, and nothing matches while field_1724 is null.
        if ((Object) this != MeteorClient.mc.field_1724) return;
        // Handlers start from the computed value: if the method returned 1.0 and one handler sets
        // multiplier to 1.5, the method returns 1.5.
        info.setReturnValue(MeteorClient.EVENT_BUS.post(new JumpVelocityMultiplierEvent(info.getReturnValue())).multiplier);
    }
}
