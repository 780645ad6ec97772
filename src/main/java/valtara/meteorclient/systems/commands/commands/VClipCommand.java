/*
 * Registers a chat command with one double argument that moves the local player by that amount on
 * the axis read through method_23318, passing the other two coordinates through unchanged. The
 * static block fills constants before names, because initNames and both decoders index into
 * constants. The constructor reads its two strings from names, and build reads its argument name
 * from names as well.
 */
package valtara.meteorclient.systems.commands.commands;

import com.mojang.brigadier.arguments.DoubleArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import valtara.meteorclient.systems.commands.Command;

public class VClipCommand extends Command {
    private static String[] names;
    /**
     * Small integers that serve as array indices, the cipher mode and the command result.
     */
    private static int[] constants;

    // The command's strings are decoded once when the class is loaded.
    static {
        // Must come first, since initNames sizes and indexes names from constants.
        initConstants();
        initNames();
    }

    public VClipCommand() {
        super(names[constants[0]], names[constants[1]]);
    }

    @Override
    public void build(LiteralArgumentBuilder<net.minecraft.class_2172> builder) {
        builder.then(argument(names[constants[2]], DoubleArgumentType.doubleArg()).executes(ctx -> {
            // The assert is checked only when assertions are enabled; otherwise a null player
            // makes the method calls below throw.
            net.minecraft.class_746 player = net.minecraft.class_310.method_1551().field_1724;
            assert player != null;
            // The value is read back under the same key, names[constants[2]], that the argument
            // was registered with.
            double distance = ctx.getArgument(names[constants[2]], Double.class);
            // The distance is added to the current method_23318 value, so 64.0 with an argument of
            // 3.5 gives 67.5, and a negative argument moves the other way.
            player.method_5814(player.method_23317(), player.method_23318() + distance, player.method_23321());
            return constants[1];
        }));
    }

    /**
     * Base64-decodes the input, then XORs each character with successive key characters, wrapping
     * with the modulo.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(
                java.util.Base64.getDecoder()
                        .decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                java.nio.charset.StandardCharsets.UTF_8
        );
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(decoded);
    }

    private static void initConstants() {
        constants = new int[5];
        constants[0] = ("   ".length() ^ 0xF9 ^ 0xAD) & (117 + 96 - -17 + 15 ^ 139 + 59 - 105 + 69 ^ (-" ".length()));
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        // 0x66 ^ 0x62 is 4, which sizes names for indices 0 to 3.
        constants[4] = 0x66 ^ 0x62;
    }

    /**
     * Hashes the key, uses the digest as a SecretKeySpec, and decrypts the Base64-decoded input in
     * mode constants[2], which is 2; on any exception it prints the trace and returns null.
     */
    private static String decryptCipher(String encrypted, String key) {
        try {
            javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(
                    java.security.MessageDigest.getInstance("")
                            .digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    ""
            );
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            cipher.init(constants[2], secretKey);
            return new String(
                    cipher.doFinal(
                            java.util.Base64.getDecoder()
                                    .decode(encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8))
                    ),
                    java.nio.charset.StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Fills four slots: the constructor reads 0 and 1, build reads 2, and slot 3 is not read in
     * this class.
     */
    private static void initNames() {
        names = new String[constants[4]];
        names[constants[0]] = decryptCipher("", "");
        names[constants[1]] = xorDecode("", "");
        names[constants[2]] = xorDecode("", "");
        names[constants[3]] = decryptCipher("", "");
    }
}
