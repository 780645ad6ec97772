/*
 * Lets handlers veto attacks. At the head of class_636.method_2918 it posts an AttackEntityEvent
 * for the target, and it cancels the method when any handler has cancelled the event.
 */
package valtara.meteorclient.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.events.entity.player.AttackEntityEvent;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_636;

@Mixin(class_636.class)
public abstract class ClientPlayerInteractionManagerMixin {
    @Inject(method = "method_2918", at = @At("HEAD"), cancellable = true)
    private void onAttackEntity(class_1657 player, class_1297 target, CallbackInfo info) {
        // post hands back the same event object, so the flag set by handlers is read straight off
        // it; the attacking player argument is not passed on.
        if (MeteorClient.EVENT_BUS.post(new AttackEntityEvent(target)).isCancelled()) info.cancel();
    }
}
