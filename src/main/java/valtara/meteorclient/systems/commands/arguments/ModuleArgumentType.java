/*
 * Brigadier argument that reads one unquoted word and resolves it, ignoring case, to a registered
 * Module by name; an unknown name fails the parse.
 */
package valtara.meteorclient.systems.commands.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import valtara.meteorclient.systems.modules.Module;
import valtara.meteorclient.systems.modules.Modules;

public class ModuleArgumentType implements ArgumentType<Module> {
    public static ModuleArgumentType module() {
        return new ModuleArgumentType();
    }

    @Override
    public Module parse(StringReader reader) throws CommandSyntaxException {
        String name = reader.readUnquotedString();
        Module module = Modules.get().get(name);
        // "HUD" and "hud" both find the module named hud; a word that matches no module throws
        // with that word in the message.
        if (module == null) throw new CommandSyntaxException("Module with name " + name + " doesn't exist.");
        return module;
    }
}
