/*
 * Posts a Render2DEvent after class_329.method_1753 has drawn, with the same matrix stack and tick
 * delta, so subscribers such as an active HUD draw on top.
 */
package valtara.meteorclient.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.events.render.Render2DEvent;

import net.minecraft.class_329;
import net.minecraft.class_4587;

@Mixin(class_329.class)
public abstract class InGameHudMixin {
    @Inject(method = "method_1753", at = @At("TAIL"))
    private void onRender(class_4587 matrices, float tickDelta, CallbackInfo info) {
        // Injected at TAIL with no cancellation, so the original drawing always runs in full
        // first.
        MeteorClient.EVENT_BUS.post(new Render2DEvent(matrices, tickDelta));
    }
}
