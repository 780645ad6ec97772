/*
 * Shows block-breaking progress as a two-part text element. The right-hand text is a fixed table
 * string while the element is in the editor. Otherwise it is the progress from
 * ClientPlayerInteractionManagerAccessor, formatted as a percentage. The name, description, left
 * label and both right-hand texts live in a static string table. The static initializer fills that
 * table by running initConstants first and then initStrings, because every table index and each
 * decoder reads the constants array.
 */
package valtara.meteorclient.systems.modules.render.hud.modules;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.mixin.ClientPlayerInteractionManagerAccessor;
import valtara.meteorclient.systems.modules.render.hud.HUD;

public class BreakingBlockHud extends DoubleTextHudElement {
    /**
     * Filled once by initStrings and only read afterwards; a slot holds null when its decoder
     * fails.
     */
    private static String[] strings;
    /**
     * Table indices, the table size, the cipher mode and the key length all come from here, so it
     * must be set before any decoder runs.
     */
    private static int[] constants;

    public BreakingBlockHud(HUD hud) {
        // Table entries at the first three indices become the name, description and fixed left
        // label passed up to DoubleTextHudElement.
        super(hud, strings[constants[0]], strings[constants[1]], strings[constants[2]]);
    }

    // DES with the first 8 bytes of the key's digest as key
    private static String decryptDes(final String ciphertext, final String key) {
        try {
            // The digest of the key's UTF-8 bytes is cut by Arrays.copyOf to constants[6] bytes to
            // form the key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is "  ".length(), which is 2, the value Cipher uses for DECRYPT_MODE.
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            // The exception is only printed, so the table slot for this entry ends up null and
            // later users receive null.
            return null;
        }
    }

    @Override
    protected String getRight() {
        String s;
        if (isNonZero(this.isInEditor() ? 1 : 0)) {
            s = strings[constants[3]];
        }
        else {
            // The progress is scaled by 100 before formatting; a progress of 0.5 is passed to the
            // format string as 50.0.
            s = String.format(strings[constants[4]], ((ClientPlayerInteractionManagerAccessor) mc.field_1761).getBreakingProgress() * 100.0f);
        }
        return s;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    // Decodes the string table used by the constructor and getRight
    private static void initStrings() {
        // The array is sized by constants[5], while only the slots at constants[0] through
        // constants[4] are filled here.
        strings = new String[constants[5]];
        strings[constants[0]] = decryptHashedKey("", "");
        strings[constants[1]] = decryptHashedKey("", "");
        strings[constants[2]] = decryptDes("", "");
        strings[constants[3]] = decryptXor("", "");
        strings[constants[4]] = decryptDes("", "");
    }

    private static void initConstants() {
        constants = new int[7];
        constants[0] = (1 ^ 0x35 ^ (0xd4 ^ 0xc1)) & (0x2c ^ 0x40 ^ (0x4c ^ 1) ^ -" ".length());
        constants[1] = " ".length();
        constants[2] = "  ".length();
        constants[3] = "   ".length();
        constants[4] = 4 ^ 0;
        constants[5] = 0x7e ^ 5 ^ (0x2d ^ 0x53);
        constants[6] = 0x3f ^ 0x37;
    }

    // Cipher keyed with the full digest of the key
    private static String decryptHashedKey(final String ciphertext, final String key) {
        try {
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    static {
        // initConstants must come first, since initStrings and all three decoders index through
        // the constants array.
        initConstants();
        initStrings();
    }

    // Base64-decodes the input, then XORs it with the repeated key
    private static String decryptXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = constants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = constants[0];
        // Each decoded char is XORed with the key char at keyIndex modulo the key length, so the
        // key repeats; a key "ab" over three chars uses a, b, a.
        while (isLess(i, length)) {
            final char c = chars[i];
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (" ".length() == 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
}
