/*
 * Calls mc.field_1724.method_5728 with a true flag after each post-tick event while the
 * whenStationary setting is on, or while it is off and field_6250 is above zero. onDeactivate
 * calls it with the ints[0] flag instead. The static block builds the ints index table before
 * strings, and the constructor and setting builder both read from strings. Three decoders fill
 * strings: xorDecode, decryptDes and decrypt. The small int and float predicates decide which
 * branch of onTick runs.
 */
package valtara.meteorclient.systems.modules.movement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import meteordevelopment.orbit.EventHandler;

import valtara.meteorclient.events.world.TickEvent;
import valtara.meteorclient.settings.BoolSetting;
import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.settings.SettingGroup;
import valtara.meteorclient.systems.modules.Categories;
import valtara.meteorclient.systems.modules.Module;

public class Sprint extends Module {
    private static String[] strings;
    /**
     * Index table: slots 0 to 3 index strings and slot 4 is the length of strings. Slot 2 doubles
     * as the cipher mode and slot 5 as the DES key length in bytes.
     */
    private static int[] ints;

    public Sprint() {
        super(Categories.Movement, strings[ints[0]], strings[ints[1]]);
    }

    private final SettingGroup sgGeneral = settings.getDefaultGroup();

    private final Setting<Boolean> whenStationary = sgGeneral.add(new BoolSetting.Builder()
            .name(strings[ints[2]])
            .description(strings[ints[3]])
            .defaultValue(ints[1] != 0)
            .build()
    );

    static {
        initInts();
        initStrings();
    }

    @EventHandler
    private void onTick(TickEvent.Post event) {
        // First branch covers field_6250 above zero with the setting off. compareFloats returns 1,
        // 0 or -1, so 0.0f or a negative value does not count, and NaN yields -1 as well.
        if (isPositive(compareFloats(mc.field_1724.field_6250, 0.0f)) && isZero(this.whenStationary.get() ? 1 : 0)) {
            mc.field_1724.method_5728(ints[1] != 0);
        } else if (isNonZero(this.whenStationary.get() ? 1 : 0)) {
            mc.field_1724.method_5728(ints[1] != 0);
        }
    }

    @Override
    public void onDeactivate() {
        // Passes the ints[0] flag rather than the ints[1] true that onTick uses.
        mc.field_1724.method_5728(ints[0] != 0);
    }

    private static void initInts() {
        ints = new int[6];
        ints[0] = (32 ^ 60) & ~(2 ^ 30);
        ints[1] = 1;
        ints[2] = 2;
        ints[3] = 3;
        ints[4] = 10 ^ 91 ^ (68 ^ 17);
        ints[5] = 55 ^ 114 ^ (89 ^ 20);
    }

    private static boolean isZero(int n) {
        return n == 0;
    }

    private static int compareFloats(float f, float f2) {
        return f > f2 ? 1 : (f == f2 ? 0 : -1);
    }

    private static boolean isLessThan(int n, int n2) {
        return n < n2;
    }

    /**
     * Base64-decodes to UTF-8 text, then XORs each char with key char keyIndex modulo key length.
     * i and keyIndex both start at ints[0] and step together, so the key cycles over the text.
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

    private static boolean isPositive(int n) {
        return n > 0;
    }

    private static boolean isNonZero(int n) {
        return n != 0;
    }

    private static void initStrings() {
        // Sized by ints[4]. This must run after initInts, or the index lookups would hit a null
        // array.
        strings = new String[ints[4]];
        strings[ints[0]] = xorDecode("", "");
        strings[ints[1]] = decryptDes("", "");
        strings[ints[2]] = decryptDes("", "");
        strings[ints[3]] = decrypt("", "");
    }

    private static String decryptDes(String encrypted, String key) {
        try {
            // Hashes the key text's UTF-8 bytes, then Arrays.copyOf truncates or zero-pads the
            // digest to ints[5] bytes to form the DES key. ints[2] equals Cipher.DECRYPT_MODE.
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ints[5]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(ints[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static String decrypt(String encrypted, String key) {
        try {
            // Unlike decryptDes, this uses the whole digest as the key without resizing it.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(ints[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }
}
