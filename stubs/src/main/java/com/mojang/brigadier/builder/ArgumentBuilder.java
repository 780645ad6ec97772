package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.tree.CommandNode;

// Stand-in for Brigadier's ArgumentBuilder: children and the command of the node it builds.
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    /**
     * Unlike Brigadier's builder, this stub has no requires(), redirect() or fork(), so its nodes
     * carry no source check.
     */
    private final CommandNode<S> arguments = new CommandNode<>(null, null, null);
    private Command<S> command;

    protected abstract T getThis();

    public T then(ArgumentBuilder<S, ?> argument) {
        this.arguments.addChild(argument.build());
        return this.getThis();
    }

    public T executes(Command<S> command) {
        this.command = command;
        return this.getThis();
    }

    public abstract CommandNode<S> build();

    protected CommandNode<S> build(String name, ArgumentType<?> type) {
        CommandNode<S> node = new CommandNode<>(name, type, this.command);
        for (CommandNode<S> child : this.arguments.getChildren()) node.addChild(child);
        return node;
    }
}
