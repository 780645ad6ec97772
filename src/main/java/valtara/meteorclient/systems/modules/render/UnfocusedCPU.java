/*
 * Defines a Render-category module whose two text constructor arguments are recovered when the
 * class loads. A static initializer first fills a small int table and then decodes two strings:
 * one by Base64 plus repeating-key XOR, one with a javax.crypto Cipher keyed by a hashed key
 * string. The constructor reads both results. The int table supplies array sizes, indexes, start
 * positions and the cipher mode, so it must be filled before any decoding runs.
 */
package valtara.meteorclient.systems.modules.render;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.systems.modules.Categories;
import valtara.meteorclient.systems.modules.Module;

public class UnfocusedCPU extends Module {
    private static int[] numbers;
    private static String[] strings;

    private static void initNumbers() {
        numbers = new int[3];
        numbers[0] = (9 + 58 - 7 + 104 ^ 9 + 90 - -45 + 15)
                & (83 + 99 - -46 + 22 ^ 172 + 42 - 126 + 105 ^ -" ".length());
        // Both values come from string lengths, so index 1 holds 1 and index 2 holds 2.
        numbers[1] = " ".length();
        numbers[2] = "  ".length();
    }

    // Base64-decodes the input, then XORs it with the repeating key.
    private static String xorDecrypt(String input, String key) {
        input = new String(Base64.getDecoder().decode(input.getBytes(StandardCharsets.UTF_8)),
                StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        // The key position and the input position start from the same table entry, so they advance
        // together.
        int keyIndex = numbers[0];
        final char[] inputChars = input.toCharArray();
        final int inputLength = inputChars.length;
        int i = numbers[0];
        while (lessThan(i, inputLength)) {
            final char c = inputChars[i];
            // The key wraps by modulo, so with a 3-char key, keyIndex 3 maps back to key character
            // 0.
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (((0xAB ^ 0x9F) & ~(0xF2 ^ 0xC6)) < -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    public UnfocusedCPU() {
        // The entries at numbers[0] and numbers[1] are filled by the static initializer before any
        // instance exists.
        super(Categories.Render, strings[numbers[0]], strings[numbers[1]]);
    }

    private static void initStrings() {
        (strings = new String[numbers[2]])[numbers[0]] = xorDecrypt("", "");
        UnfocusedCPU.strings[numbers[1]] = cipherDecrypt(
                "",
                "");
    }

    // Decrypts Base64 input with a key derived by hashing the given key string.
    private static String cipherDecrypt(final String encrypted, final String key) {
        try {
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // numbers[2] is 2, the value of Cipher.DECRYPT_MODE, so the cipher is set up for
            // decryption.
            cipher.init(numbers[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    private static boolean lessThan(final int left, final int right) {
        return left < right;
    }

    static {
        // This has to run first because initStrings and both decoders index into numbers.
        initNumbers();
        initStrings();
    }
}
