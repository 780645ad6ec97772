/*
 * Registers a chat command that takes a module argument and flips that module's state, with two
 * literal sub-branches that only switch it on or only switch it off; every branch then calls
 * sendToggledMsg. The static block fills constants first and names second, because the decoders
 * and initNames index into constants. The constructor and build read their command name,
 * description, argument names and literals from names, so both rely on that static setup having
 * run.
 */
package valtara.meteorclient.systems.commands.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.util.Arrays;

import valtara.meteorclient.systems.commands.Command;
import valtara.meteorclient.systems.commands.arguments.ModuleArgumentType;
import valtara.meteorclient.systems.modules.Module;

public class ToggleCommand extends Command {
    /**
     * Decoded strings, reached only through indices held in constants; a slot is null if its
     * decoder failed.
     */
    private static String[] names;
    /**
     * Small integers used as array indices, the cipher mode, the DES key length and the command
     * result; it must be filled before any decoder runs.
     */
    private static int[] constants;

    // The command's strings are decoded once when the class is loaded.
    static {
        // This order is required: initNames and every decoder read constants, so swapping the two
        // calls would fail on a null array.
        initConstants();
        initNames();
    }

    /**
     * Hashes the key with a MessageDigest, uses the digest as a SecretKeySpec, and decrypts the
     * Base64-decoded input as UTF-8 text; any exception is printed and null is returned.
     */
    private static String decryptCipher(String encrypted, String key) {
        try {
            javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(
                    java.security.MessageDigest.getInstance("")
                            .digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)),
                    ""
            );
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("");
            // constants[2] is 2, the value of Cipher.DECRYPT_MODE.
            cipher.init(constants[2], secretKey);
            return new String(
                    cipher.doFinal(java.util.Base64.getDecoder().decode(encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
                    java.nio.charset.StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        constants = new int[10];
        constants[0] = (0x93 ^ 0x9E ^ (0x7 ^ 0x42)) & (0xB7 ^ 0xA7 ^ (0x6 ^ 0x5E) ^ (-" ".length()));
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 141 + 132 - 256 + 148 ^ 107 + 83 - 171 + 142;
        constants[5] = 0x6C ^ 0x7F ^ (0xA9 ^ 0xBF);
        constants[6] = 0xC3 ^ 0xC5;
        constants[7] = 21 + 20 - -111 + 18 ^ 161 + 78 - 208 + 142;
        constants[8] = 0x80 ^ 0x88;
        constants[9] = 0x24 ^ 0xC ^ (0x17 ^ 0x36);
    }

    /**
     * Works like decryptCipher but builds a DES key from the digest and decrypts with a DES
     * cipher; failures also print and return null.
     */
    private static String decryptDes(String encrypted, String key) {
        try {
            // Arrays.copyOf keeps the first constants[8] bytes, which is eight, the key length DES
            // takes.
            javax.crypto.spec.SecretKeySpec secretKey = new javax.crypto.spec.SecretKeySpec(Arrays.copyOf(java.security.MessageDigest.getInstance("")
                    .digest(key.getBytes(java.nio.charset.StandardCharsets.UTF_8)), constants[8]),
                    "DES");
            javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance("DES");
            cipher.init(constants[2], secretKey);
            return new String(
                    cipher.doFinal(java.util.Base64.getDecoder().decode(encrypted.getBytes(java.nio.charset.StandardCharsets.UTF_8))),
                    java.nio.charset.StandardCharsets.UTF_8
            );
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initNames() {
        names = new String[constants[9]];
        names[constants[0]] = xorDecode("", "");
        names[constants[1]] = decryptCipher("", "");
        names[constants[2]] = decryptCipher("", "");
        names[constants[3]] = decryptCipher("", "");
        names[constants[4]] = decryptCipher("", "");
        names[constants[5]] = decryptCipher("", "");
        names[constants[6]] = decryptDes("", "");
        names[constants[7]] = decryptCipher("", "");
        names[constants[8]] = decryptCipher("", "");
    }

    /**
     * Base64-decodes the input, then XORs each character with the key's characters in turn,
     * wrapping with the modulo and starting from the key index held in constants[0].
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(java.util.Base64.getDecoder().decode(encoded.getBytes(java.nio.charset.StandardCharsets.UTF_8)), java.nio.charset.StandardCharsets.UTF_8);
        StringBuilder decoded = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        for (char c : encoded.toCharArray()) {
            decoded.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(decoded);
    }

    @Override
    public void build(LiteralArgumentBuilder<net.minecraft.class_2172> builder) {
        builder.then(argument(names[constants[3]], ModuleArgumentType.module()).executes(ctx -> {
            // toggle flips the state whichever way it stands, so running this twice restores the
            // original state.
            Module module = ctx.getArgument(names[constants[8]], Module.class);
            module.toggle();
            module.sendToggledMsg();
            // constants[1] is 1, returned to Brigadier as the command's result.
            return constants[1];
        }).then(literal(names[constants[4]]).executes(ctx -> {
            Module module = ctx.getArgument(names[constants[7]], Module.class);
            // Toggles only when inactive, so repeating the on branch leaves the module on; the
            // message is sent even when nothing changed.
            if (!module.isActive()) module.toggle();
            module.sendToggledMsg();
            return constants[1];
        })).then(literal(names[constants[5]]).executes(ctx -> {
            Module module = ctx.getArgument(names[constants[6]], Module.class);
            // Mirror of the on branch: it toggles only an active module, so an already inactive
            // one stays off.
            if (module.isActive()) module.toggle();
            module.sendToggledMsg();
            return constants[1];
        })));
    }

    public ToggleCommand() {
        // Passes the first three decoded strings to the Command constructor.
        super(names[constants[0]], names[constants[1]], names[constants[2]]);
    }
}
