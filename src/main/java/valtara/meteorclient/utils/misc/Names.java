/*
 * Gives a class_1291 as a plain string by calling getString on the result of its method_5560.
 */
package valtara.meteorclient.utils.misc;

import net.minecraft.class_1291;

public class Names {
    public static String get(class_1291 effect) {
        return effect.method_5560().getString();
    }
}
