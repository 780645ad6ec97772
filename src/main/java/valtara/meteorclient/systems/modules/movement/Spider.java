/*
 * Sets the field_1351 component of mc.field_1724's velocity from method_18798 to the configured
 * speed after each post-tick event, but only while field_5976 is set and that component is below
 * 0.2. The static block fills the ints index table and then the strings table from it. The
 * constructor and the speed setting read their texts from strings, so both tables must exist
 * before any instance is built, which class initialisation ensures. xorDecode and decrypt produce
 * those texts, and the small comparison helpers feed onTick.
 */
package valtara.meteorclient.systems.modules.movement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import meteordevelopment.orbit.EventHandler;

import valtara.meteorclient.events.world.TickEvent;
import valtara.meteorclient.settings.DoubleSetting;
import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.settings.SettingGroup;
import valtara.meteorclient.systems.modules.Categories;
import valtara.meteorclient.systems.modules.Module;

import net.minecraft.class_243;

public class Spider extends Module {
    /**
     * Index table: slots 0 to 3 select entries of strings, slot 4 is the length of strings, and
     * decrypt reuses slot 2 as the cipher mode.
     */
    private static int[] ints;

    private static String[] strings;

    public Spider() {
        super(Categories.Movement, strings[ints[0]], strings[ints[1]]);
    }

    static {
        // initInts must run first because initStrings sizes and indexes strings through ints; the
        // other order would hit a null array.
        initInts();
        initStrings();
    }

    private final SettingGroup sgGeneral = settings.getDefaultGroup();

    /**
     * Value written into field_1351. min 0.0 keeps it non-negative, and the default 0.2 equals the
     * threshold onTick checks.
     */
    private final Setting<Double> speed = sgGeneral.add(new DoubleSetting.Builder()
            .name(strings[ints[2]])
            .description(strings[ints[3]])
            .defaultValue(0.2)
            .min(0.0)
            .build()
    );

    @EventHandler
    private void onTick(TickEvent.Post event) {
        if (isZero(mc.field_1724.field_5976 ? 1 : 0)) return;

        class_243 velocity = mc.field_1724.method_18798();
        // compareDoubles yields 1, 0 or -1, so this returns once field_1351 reaches 0.2. For
        // example, 0.25 gives 1 and skips, while 0.1 gives -1 and continues; NaN also gives -1 and
        // continues.
        if (isNonNegative(compareDoubles(velocity.field_1351, 0.2))) return;

        // The other two components pass through unchanged, so only field_1351 is replaced.
        mc.field_1724.method_18800(velocity.field_1352, this.speed.get(), velocity.field_1350);
    }

    private static void initInts() {
        ints = new int[5];
        ints[0] = (72 ^ 104 ^ (125 ^ 0)) & (34 ^ 112 ^ (154 ^ 149) ^ -1);
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 119 ^ 31 ^ (175 ^ 195);
    }

    private static void initStrings() {
        strings = new String[ints[4]];
        strings[ints[0]] = xorDecode("", "");
        strings[ints[1]] = xorDecode("", "");
        strings[ints[2]] = decrypt("", "");
        strings[ints[3]] = xorDecode("", "");
    }

    private static boolean isNonNegative(int n) {
        return n >= 0;
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static String decrypt(String encrypted, String key) {
        try {
            // The key is the digest of the key text's UTF-8 bytes. ints[2] equals
            // Cipher.DECRYPT_MODE, so doFinal decrypts the Base64-decoded input.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static int compareDoubles(double d, double d2) {
        return d > d2 ? 1 : (d == d2 ? 0 : -1);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each char with the key char at keyIndex
     * modulo the key length. Both i and keyIndex start at ints[0] and advance together, so the key
     * repeats cyclically across the text.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        int keyIndex = ints[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = ints[0];
        while (isLessThan(i, length)) {
            char c = chars[i];
            stringBuilder.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(stringBuilder);
    }
}
