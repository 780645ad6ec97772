/*
 * Mixin accessor that exposes the float field_3715 of class_636 through getBreakingProgress;
 * callers cast a class_636 instance to this interface to read it.
 */
package valtara.meteorclient.mixin;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

import net.minecraft.class_636;

@Mixin(class_636.class)
public interface ClientPlayerInteractionManagerAccessor {
    @Accessor("field_3715")
    float getBreakingProgress();
}
