package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;

// Stand-in for Brigadier's StringArgumentType: the greedy string, all that is left of the line.
public class StringArgumentType implements ArgumentType<String> {
    public static StringArgumentType greedyString() {
        return new StringArgumentType();
    }

    @Override
    public String parse(StringReader reader) {
        return reader.getRemaining();
    }
}
