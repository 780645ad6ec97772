package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

// Stand-in for Brigadier's CommandNode: a literal (no type) or an argument; a child of the name of one
// already there is merged into it, its command replacing the old one.
public class CommandNode<S> {
    private final String name;
    private final ArgumentType<?> type;
    private Command<S> command;
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();

    public CommandNode(String name, ArgumentType<?> type, Command<S> command) {
        this.name = name;
        this.type = type;
        this.command = command;
    }

    public String getName() {
        return this.name;
    }

    public ArgumentType<?> getType() {
        return this.type;
    }

    public Command<S> getCommand() {
        return this.command;
    }

    // Literals first, as a literal that matches wins over an argument.
    public Collection<CommandNode<S>> getChildren() {
        List<CommandNode<S>> children = new ArrayList<>(this.children.values());
        children.sort((a, b) -> Boolean.compare(a.type != null, b.type != null));
        return children;
    }

    public void addChild(CommandNode<S> node) {
        CommandNode<S> child = this.children.get(node.name);
        if (child == null) {
            this.children.put(node.name, node);
            return;
        }
        if (node.command != null) child.command = node.command;
        for (CommandNode<S> grandchild : node.getChildren()) child.addChild(grandchild);
    }
}
