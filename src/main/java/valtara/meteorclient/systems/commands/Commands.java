/*
 * Registry of chat commands. The constructor records itself as the static instance, registers
 * seven commands into one Brigadier dispatcher and keeps them in a list. ClientPlayerEntityMixin
 * strips PREFIX and passes the rest to dispatch, which executes it with a class_637 source built
 * from mc.method_1562() and mc.
 */
package valtara.meteorclient.systems.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.systems.commands.commands.BaritoneCommand;
import valtara.meteorclient.systems.commands.commands.BindsCommand;
import valtara.meteorclient.systems.commands.commands.ClearChatCommand;
import valtara.meteorclient.systems.commands.commands.ResetCommand;
import valtara.meteorclient.systems.commands.commands.ToggleCommand;
import valtara.meteorclient.systems.commands.commands.VClipCommand;
import valtara.meteorclient.systems.modules.Exclusive.Count;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.class_2172;
import net.minecraft.class_637;

public class Commands {
    // A chat message that starts with it is a command.
    public static final String PREFIX = ".";
    private static Commands instance;
    private final CommandDispatcher<class_2172> dispatcher = new CommandDispatcher<>();
    private final List<Command> commands = new ArrayList<>();

    public Commands() {
        // instance is set before any command is built, so a command constructor can call
        // Commands.get(); get returns null until MeteorClient has built this object.
        instance = this;
        this.add(new BaritoneCommand());
        this.add(new BindsCommand());
        this.add(new ClearChatCommand());
        this.add(new ResetCommand());
        this.add(new ToggleCommand());
        this.add(new VClipCommand());
        this.add(new Count());
    }

    public static Commands get() {
        return instance;
    }

    private void add(Command command) {
        command.register(this.dispatcher);
        this.commands.add(command);
    }

    public List<Command> getAll() {
        // Returns the live list, not a copy.
        return this.commands;
    }

    public void dispatch(String message) throws CommandSyntaxException {
        // A new source is made on each call; parse and execution failures reach the caller as
        // CommandSyntaxException.
        this.dispatcher.execute(message, new class_637(MeteorClient.mc.method_1562(), MeteorClient.mc));
    }
}
