/*
 * Static helpers around the shared client: turning hyphenated names into titles, checking that the
 * client and two of its fields are set before per-tick work, and naming the current world or
 * server.
 */
package valtara.meteorclient.utils;

import valtara.meteorclient.MeteorClient;

import java.util.Arrays;
import java.util.stream.Collectors;

public class Utils {
    // "auto-walk" -> "Auto Walk"
    public static String nameToTitle(String name) {
        // String.valueOf turns a null name into "null" instead of throwing. Doubled hyphens leave
        // empty words, which the map passes through unchanged, so "a--b" becomes "A  B" with two
        // spaces.
        return Arrays.stream(String.valueOf(name).split("-"))
                .map(word -> word.isEmpty() ? word : Character.toUpperCase(word.charAt(0)) + word.substring(1))
                .collect(Collectors.joining(" "));
    }

    public static boolean canUpdate() {
        return MeteorClient.mc != null && MeteorClient.mc.field_1687 != null && MeteorClient.mc.field_1724 != null;
    }

    // The world's name in singleplayer, else the server's address.
    public static String getWorldName() {
        if (MeteorClient.mc.method_1542()) return MeteorClient.mc.method_1576().method_27728().method_150();
        // With no current server entry the name is empty rather than null.
        return MeteorClient.mc.method_1558() == null ? "" : MeteorClient.mc.method_1558().field_3761;
    }
}
