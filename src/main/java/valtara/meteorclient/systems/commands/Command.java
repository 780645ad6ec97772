/*
 * Base for chat commands built on Brigadier. Each subclass implements build, which attaches its
 * arguments and executors to a literal node. register makes a fresh literal for the name and for
 * each alias and calls build on each one, so every alias gets the same tree. argument and literal
 * are shorthands fixing the source type to class_2172.
 */
package valtara.meteorclient.systems.commands;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.builder.RequiredArgumentBuilder;

import valtara.meteorclient.MeteorClient;

import net.minecraft.class_2172;
import net.minecraft.class_310;

public abstract class Command {
    /**
     * Read when the command is constructed, so MeteorClient.mc must already be set by then.
     */
    protected final class_310 mc = MeteorClient.mc;
    public final String name;
    public final String description;
    public final String[] aliases;

    public Command(String name, String description, String... aliases) {
        this.name = name;
        this.description = description;
        this.aliases = aliases;
    }

    public abstract void build(LiteralArgumentBuilder<class_2172> builder);

    protected static <T> RequiredArgumentBuilder<class_2172, T> argument(String name, ArgumentType<T> type) {
        return RequiredArgumentBuilder.argument(name, type);
    }

    protected static LiteralArgumentBuilder<class_2172> literal(String name) {
        return LiteralArgumentBuilder.literal(name);
    }

    // Under its name and under each alias.
    public void register(CommandDispatcher<class_2172> dispatcher) {
        this.register(dispatcher, this.name);
        for (String alias : this.aliases) this.register(dispatcher, alias);
    }

    private void register(CommandDispatcher<class_2172> dispatcher, String name) {
        LiteralArgumentBuilder<class_2172> builder = literal(name);
        // build runs once per name; a command with two aliases has build called three times.
        this.build(builder);
        dispatcher.register(builder);
    }
}
