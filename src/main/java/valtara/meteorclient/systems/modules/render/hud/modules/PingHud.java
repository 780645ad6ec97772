/*
 * Supplies a two-part text HUD element whose right-hand part is a number read from the entry for
 * the local player, as a decimal string. In the editor it shows a fixed preview string, and when
 * no entry is found it shows a fallback string. Every label comes from the texts array, which the
 * static block fills through one of three decoders after intConstants has been set up. The
 * constructor passes three of those strings to DoubleTextHudElement, which calls getRight to get
 * the changing part.
 */
package valtara.meteorclient.systems.modules.render.hud.modules;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.systems.modules.render.hud.HUD;

import net.minecraft.class_640;

public class PingHud extends DoubleTextHudElement
{
    /**
     * Read by every decoder and by every texts index, so it must be filled before initTexts runs.
     */
    private static int[] intConstants;
    /**
     * Slots 0 to 2 go to the constructor, slot 3 is the editor preview and slot 4 is the fallback
     * value.
     */
    private static String[] texts;
    
    static {
        // initIntConstants has to come first: initTexts sizes and indexes texts with intConstants,
        // and the decoders use it for the cipher mode and loop start.
        initIntConstants();
        initTexts();
    }
    
    private static String decryptWithHashedKey(final String encoded, final String key) {
        try {
            // Unlike decryptDes, this uses the whole digest as the key bytes without cutting it to
            // a fixed length.
            final SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher instance = Cipher.getInstance("");
            // Mode 2 is Cipher.DECRYPT_MODE.
            instance.init(PingHud.intConstants[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // On failure the stack trace is printed and null is stored in texts.
            ex.printStackTrace();
            return null;
        }
    }
    
    private static boolean isNonNull(final Object o) {
        return o != null;
    }
    
    private static boolean isNonZero(final int n) {
        return n != 0;
    }
    
    private static String decryptDes(final String encoded, final String key) {
        try {
            // The digest is cut or zero-padded to intConstants[6] bytes before it becomes the DES
            // key.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), PingHud.intConstants[6]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            instance.init(PingHud.intConstants[2], secretKeySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
    
    private static void initTexts() {
        // The array size comes from intConstants[5], and the next five lines fill the five slots
        // that getRight and the constructor read.
        PingHud.texts = new String[PingHud.intConstants[5]];
        PingHud.texts[PingHud.intConstants[0]] = xorDecode("", "");
        PingHud.texts[PingHud.intConstants[1]] = xorDecode("", "");
        PingHud.texts[PingHud.intConstants[2]] = decryptDes("", "");
        PingHud.texts[PingHud.intConstants[3]] = decryptWithHashedKey("", "");
        PingHud.texts[PingHud.intConstants[4]] = xorDecode("", "");
    }
    
    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }
    
    private static void initIntConstants() {
        PingHud.intConstants = new int[7];
        PingHud.intConstants[0] = (0x7b ^ 0x28) & ~(0x5a ^ 9);
        PingHud.intConstants[1] = " ".length();
        PingHud.intConstants[2] = "  ".length();
        PingHud.intConstants[3] = "   ".length();
        PingHud.intConstants[4] = 140 + 87 - 175 + 144 ^ 100 + 157 - 154 + 89;
        PingHud.intConstants[5] = 8 + 0 - -28 + 148 ^ 79 + 161 - 168 + 117;
        PingHud.intConstants[6] = 0x40 ^ 0x7b ^ (0x90 ^ 0xa3);
    }
    
    @Override
    protected String getRight() {
        // The editor has no live entry to read, so a fixed preview string is returned instead.
        if (isNonZero(this.isInEditor() ? 1 : 0)) {
            return PingHud.texts[PingHud.intConstants[3]];
        }
        // The entry is looked up by mc.field_1724.method_5667(), and may be absent.
        final class_640 playerListEntry = mc.method_1562().method_2871(mc.field_1724.method_5667());
        if (isNonNull(playerListEntry)) {
            // The entry's integer is shown as a plain decimal string, for example "57".
            return Integer.toString(playerListEntry.method_2959());
        }
        // When no entry exists for the player, the fixed fallback text is shown instead of a
        // number.
        return PingHud.texts[PingHud.intConstants[4]];
    }
    
    // Base64-decodes the text and XORs it with the repeating key
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = PingHud.intConstants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = PingHud.intConstants[0];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            // Key characters cycle by keyIndex % keyChars.length. With a two-character key, input
            // indexes 0, 2 and 4 all use key character 0.
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if ("   ".length() < ((0x34 ^ 0x13 ^ (0xb2 ^ 0x8f)) & (0x10 ^ 0x2c ^ (0x8a ^ 0xac) ^ -" ".length()))) {
                return null;
            }
        }
        return String.valueOf(sb);
    }
    
    public PingHud(final HUD hud) {
        // The static block has filled texts before this runs, and the three strings go to
        // DoubleTextHudElement in slot order 0, 1, 2.
        super(hud, PingHud.texts[PingHud.intConstants[0]], PingHud.texts[PingHud.intConstants[1]], PingHud.texts[PingHud.intConstants[2]]);
    }
}
