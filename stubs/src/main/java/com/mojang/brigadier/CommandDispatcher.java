package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.CommandNode;

import java.util.HashMap;
import java.util.Map;

// Stand-in for Brigadier's CommandDispatcher: walks the tree word by word, keeps each argument under
// its node's name and runs the command of the node it ends on.
public class CommandDispatcher<S> {
    private final CommandNode<S> root = new CommandNode<>(null, null, null);

    public CommandNode<S> register(LiteralArgumentBuilder<S> command) {
        CommandNode<S> node = command.build();
        this.root.addChild(node);
        return node;
    }

    public int execute(String input, S source) throws CommandSyntaxException {
        StringReader reader = new StringReader(input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = this.root;
        while (reader.canRead()) {
            if (node != this.root) {
                if (reader.peek() != ' ') throw new CommandSyntaxException("Expected whitespace at position " + reader.getCursor() + ": " + input);
                reader.skip();
            }
            int start = reader.getCursor();
            CommandNode<S> next = null;
            CommandSyntaxException error = null;
            // Takes the first child that parses, literals first, and never comes back to try
            // another; Brigadier tries every fitting child and keeps the best parse.
            for (CommandNode<S> child : node.getChildren()) {
                reader.setCursor(start);
                try {
                    if (child.getType() == null) {
                        if (!reader.readUnquotedString().equals(child.getName())) continue;
                    } else {
                        arguments.put(child.getName(), child.getType().parse(reader));
                    }
                    next = child;
                    break;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            if (next == null) throw error != null ? error : new CommandSyntaxException("Unknown command at position " + start + ": " + input);
            node = next;
        }
        if (node.getCommand() == null) throw new CommandSyntaxException("Unknown or incomplete command: " + input);
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
