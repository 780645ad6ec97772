/*
 * Hooks class_310 in two ways. method_1574 posts TickEvent.Pre at its head and TickEvent.Post at
 * its tail, each only while Utils.canUpdate holds. method_16009 returns 1 whenever UnfocusedCPU is
 * active and method_1569 is false.
 */
package valtara.meteorclient.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.events.world.TickEvent;
import valtara.meteorclient.systems.modules.Modules;
import valtara.meteorclient.systems.modules.render.UnfocusedCPU;
import valtara.meteorclient.utils.Utils;

import net.minecraft.class_310;

@Mixin(class_310.class)
public abstract class MinecraftClientMixin {
    // A world's tick: none while no world is loaded.
    @Inject(method = "method_1574", at = @At("HEAD"))
    private void onPreTick(CallbackInfo info) {
        if (Utils.canUpdate()) MeteorClient.EVENT_BUS.post(new TickEvent.Pre());
    }

    @Inject(method = "method_1574", at = @At("TAIL"))
    private void onPostTick(CallbackInfo info) {
        // canUpdate is checked again here, so a tick in which it changes can post Pre without
        // Post, or Post without Pre.
        if (Utils.canUpdate()) MeteorClient.EVENT_BUS.post(new TickEvent.Post());
    }

    // UnfocusedCPU: one frame a second while the window is not focused.
    @Inject(method = "method_16009", at = @At("HEAD"), cancellable = true)
    private void onGetFramerateLimit(CallbackInfoReturnable<Integer> info) {
        // Setting the return value at HEAD skips the rest of the method; otherwise the normal
        // limit is computed.
        if (Modules.get().isActive(UnfocusedCPU.class) && !((class_310) (Object) this).method_1569()) info.setReturnValue(1);
    }
}
