/*
 * Shows a number derived from mc.field_1724.method_6047() as the right-hand text of a two-part
 * element. In the editor the right text is a fixed table string. Otherwise it is method_7936()
 * minus method_7919(), computed only when method_7960() is false and method_7963() is true, and a
 * fallback table string in every other case. All labels come from a static string table. The
 * static initializer fills that table by running initConstants before initStrings, with each entry
 * passed through one of three decoders.
 */
package valtara.meteorclient.systems.modules.render.hud.modules;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.systems.modules.render.hud.HUD;

public class DurabilityHud extends DoubleTextHudElement {
    private static String[] strings;
    private static int[] constants;

    public DurabilityHud(HUD hud) {
        // Entries at the first three indices become the name, description and left label.
        super(hud, strings[constants[0]], strings[constants[1]], strings[constants[2]]);
    }

    @Override
    protected String getRight() {
        if (isNonZero(this.isInEditor() ? 1 : 0)) {
            return strings[constants[3]];
        }
        // A boxed Integer lets null mean that the two conditions below did not hold.
        Integer durability = null;
        if (isZero(mc.field_1724.method_6047().method_7960() ? 1 : 0) && isNonZero(mc.field_1724.method_6047().method_7963() ? 1 : 0)) {
            // For example, values of 100 and 25 give 75, which is shown as "75".
            durability = mc.field_1724.method_6047().method_7936() - mc.field_1724.method_6047().method_7919();
        }
        String string;
        if (isNull(durability)) {
            // The fallback entry sits at index constants[4] of the table.
            string = DurabilityHud.strings[DurabilityHud.constants[4]];
            "".length();
            if ("  ".length() > (0x7D ^ 0x79)) {
                return null;
            }
        }
        else {
            string = durability.toString();
        }
        return string;
    }

    // Base64-decodes the input, then XORs it with the repeated key
    private static String decryptXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = DurabilityHud.constants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = DurabilityHud.constants[0];
        while (isLess(i, length)) {
            final char c = chars[i];
            // The key repeats by taking keyIndex modulo its length; key "ab" over five chars uses
            // a, b, a, b, a.
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("  ".length() < -" ".length()) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    // Cipher keyed with the full digest of the key
    private static String decryptHashedKey(final String ciphertext, final String key) {
        try {
            // The full digest is the key here, unlike decryptDes, which truncates it.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(DurabilityHud.constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            // Failures are only printed and return null, so the corresponding table slot stays
            // null.
            e.printStackTrace();
            return null;
        }
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isNull(final Object o) {
        return o == null;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    static {
        initConstants();
        initStrings();
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    // DES with the first 8 bytes of the key's digest as key
    private static String decryptDes(final String ciphertext, final String key) {
        try {
            // The digest is cut to constants[6] bytes for the DES key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), DurabilityHud.constants[6]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            // constants[2] is 2, the Cipher DECRYPT_MODE value.
            cipher.init(DurabilityHud.constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initConstants() {
        // Seven slots, covering table indices, the table size at constants[5] and the DES key
        // length at constants[6].
        constants = new int[7];
        DurabilityHud.constants[0] = (0x12 ^ 0x59) & ~(0xd4 ^ 0x9f);
        DurabilityHud.constants[1] = " ".length();
        DurabilityHud.constants[2] = "  ".length();
        DurabilityHud.constants[3] = "   ".length();
        DurabilityHud.constants[4] = 0xff ^ 0xb3 ^ (0x4c ^ 4);
        DurabilityHud.constants[5] = 0x9e ^ 0xa0 ^ (0x6f ^ 0x54);
        DurabilityHud.constants[6] = 0xbb ^ 0xb3;
    }

    // Decodes the string table used by the constructor and getRight
    private static void initStrings() {
        // Five entries are filled, at indices constants[0] through constants[4], matching every
        // index read by the constructor and getRight.
        strings = new String[DurabilityHud.constants[5]];
        DurabilityHud.strings[DurabilityHud.constants[0]] = decryptXor("", "");
        DurabilityHud.strings[DurabilityHud.constants[1]] = decryptDes("", "");
        DurabilityHud.strings[DurabilityHud.constants[2]] = decryptHashedKey("", "");
        DurabilityHud.strings[DurabilityHud.constants[3]] = decryptHashedKey("", "");
        DurabilityHud.strings[DurabilityHud.constants[4]] = decryptXor("", "");
    }
}
