/*
 * Friend names held by the eager singleton INSTANCE. attack is true for a player whose method_5820
 * name is not in the set. Names match exactly, case included, and add returns false for a
 * duplicate.
 */
package valtara.meteorclient.systems.friends;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.class_1657;

public class Friends {
    private static final Friends INSTANCE = new Friends();
    private final Set<String> names = new HashSet<>();

    public static Friends get() {
        return INSTANCE;
    }

    public boolean add(String name) {
        return this.names.add(name);
    }

    // A friend is not to be attacked.
    public boolean attack(class_1657 player) {
        return !this.names.contains(player.method_5820());
    }
}
