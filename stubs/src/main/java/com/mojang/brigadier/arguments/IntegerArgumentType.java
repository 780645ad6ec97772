package com.mojang.brigadier.arguments;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

// Stand-in for Brigadier's IntegerArgumentType: an integer within its bounds.
public class IntegerArgumentType implements ArgumentType<Integer> {
    private final int minimum;
    private final int maximum;

    private IntegerArgumentType(int minimum, int maximum) {
        this.minimum = minimum;
        this.maximum = maximum;
    }

    public static IntegerArgumentType integer(int min, int max) {
        return new IntegerArgumentType(min, max);
    }

    @Override
    public Integer parse(StringReader reader) throws CommandSyntaxException {
        int start = reader.getCursor();
        int result = reader.readInt();
        if (result < this.minimum || result > this.maximum) {
            reader.setCursor(start);
            // Brigadier throws separate too-low and too-high errors; this stub throws one, with
            // its own message.
            throw new CommandSyntaxException("Integer must be between " + this.minimum + " and " + this.maximum + ", found " + result);
        }
        return result;
    }
}
