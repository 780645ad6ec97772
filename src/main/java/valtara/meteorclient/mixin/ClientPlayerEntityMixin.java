/*
 * Intercepts class_746.method_3142 at its head. A message that starts with Commands.PREFIX loses
 * the prefix and is run through the Commands dispatcher. A syntax error is echoed to chat in
 * class_124.field_1061 formatting. The original method is then cancelled, so the text goes no
 * further.
 */
package valtara.meteorclient.mixin;

import com.mojang.brigadier.exceptions.CommandSyntaxException;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

import valtara.meteorclient.systems.commands.Commands;
import valtara.meteorclient.utils.player.ChatUtils;

import net.minecraft.class_124;
import net.minecraft.class_2585;
import net.minecraft.class_746;

@Mixin(class_746.class)
public abstract class ClientPlayerEntityMixin {
    // A command goes to the commands, not to the server.
    @Inject(method = "method_3142", at = @At("HEAD"), cancellable = true)
    private void onSendChatMessage(String message, CallbackInfo info) {
        // Any other message, including an empty one, passes through untouched.
        if (!message.startsWith(Commands.PREFIX)) return;
        try {
            // With PREFIX ".", the message ".toggle hud" dispatches "toggle hud".
            Commands.get().dispatch(message.substring(Commands.PREFIX.length()));
        } catch (CommandSyntaxException e) {
            ChatUtils.info(new class_2585(e.getMessage()).method_27692(class_124.field_1061));
        }
        // Cancel runs after a successful dispatch and after a caught syntax error alike.
        info.cancel();
    }
}
