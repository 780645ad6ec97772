/*
 * Adds lines to the client's chat. The string overloads format their arguments, wrap the text in a
 * class_2585 and hand it to the text overload.
 */
package valtara.meteorclient.utils.player;

import valtara.meteorclient.MeteorClient;

import net.minecraft.class_2561;
import net.minecraft.class_2585;

public class ChatUtils {
    public static void info(class_2561 message) {
        MeteorClient.mc.field_1705.method_1743().method_1812(message);
    }

    public static void info(String format, Object... args) {
        // String.valueOf makes a null format print as "null" instead of throwing.
        info(new class_2585(String.format(String.valueOf(format), args)));
    }

    public static void prefixInfo(String prefix, String format, Object... args) {
        info(new class_2585("[" + prefix + "] " + String.format(String.valueOf(format), args)));
    }
}
