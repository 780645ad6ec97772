/*
 * Turns the player's view in a continuous horizontal spin. On every post-tick event the stored yaw
 * is advanced by the speed setting, wrapped into the range -180 to 180, and passed to
 * Rotations.rotate with a pitch of 0. When the pause setting is on, the tick is skipped whenever
 * either hand holds one of two specific items. The static block fills the integer table first and
 * the string table second. The string table supplies the module name, description, group name and
 * setting labels. Every settings field and the constructor read from both arrays, so they must be
 * ready before the first instance is built.
 */
package valtara.meteorclient.systems.modules.Exclusive;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import meteordevelopment.orbit.EventHandler;

import valtara.meteorclient.events.world.TickEvent;
import valtara.meteorclient.settings.BoolSetting;
import valtara.meteorclient.settings.IntSetting;
import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.settings.SettingGroup;
import valtara.meteorclient.systems.modules.Categories;
import valtara.meteorclient.systems.modules.Module;
import valtara.meteorclient.utils.player.Rotations;

import net.minecraft.class_1802;

public class SevilaMode
        extends Module {
    /**
     * Index table read in place of literal numbers. Indices 3, 7 and 8 hold 0, 5 and 100, which
     * give the speed setting its minimum, default and slider maximum.
     */
    private static int[] intConstants;
    private final SettingGroup sgGeneral = this.settings.createGroup(decodedStrings[intConstants[4]]);
    private final Setting<Boolean> pause;
    /**
     * Starts at 0 and carries the accumulated angle from one tick to the next.
     */
    private short yaw = (short)intConstants[3];
    /**
     * Initialized after sgGeneral in field order, so speed is the group's first entry; pause is
     * added later, in the constructor.
     */
    private final Setting<Integer> speed = this.sgGeneral.add(new IntSetting.Builder().name(decodedStrings[intConstants[5]]).description(decodedStrings[intConstants[6]]).defaultValue(intConstants[7]).min(intConstants[3]).sliderMax(intConstants[8]).build());
    private static String[] decodedStrings;

    @EventHandler
    public void onTick(TickEvent.Post event) {
        // While paused, skip rotating if either hand holds one of the two items
        if (intEquals(this.pause.get() != false ? 1 : 0, intConstants[0]) && (!notSame(this.mc.field_1724.method_6047().method_7909(), class_1802.field_8287) || !notSame(this.mc.field_1724.method_6047().method_7909(), class_1802.field_8634) || !notSame(this.mc.field_1724.method_6079().method_7909(), class_1802.field_8287) || isSame(this.mc.field_1724.method_6079().method_7909(), class_1802.field_8634))) {
            return;
        }
        // Each tick adds the current speed; for example, yaw 178 with speed 5 becomes 183.
        this.yaw = (short)(this.yaw + this.speed.get());
        // Wrap the yaw back around once it passes the upper bound
        if (isGreater(this.yaw, intConstants[1])) {
            // In the example, 183 exceeds 180 (index 1) and is reset to -180 (index 2), not to 183
            // - 360, so the extra 3 degrees are dropped.
            this.yaw = (short)intConstants[2];
        }
        Rotations.rotate(this.yaw, 0.0);
    }

    public SevilaMode() {
        super(Categories.Exclusive, decodedStrings[intConstants[3]], decodedStrings[intConstants[0]]);
        // Defaults to true, because index 0 holds 1.
        this.pause = this.sgGeneral.add(new BoolSetting.Builder().name(decodedStrings[intConstants[7]]).description(decodedStrings[intConstants[9]]).defaultValue(intConstants[0] != 0).build());
    }

    private static boolean notSame(Object a, Object b) {
        return a != b;
    }

    private static boolean isGreater(int a, int b) {
        return a > b;
    }

    private static boolean intEquals(int a, int b) {
        return a == b;
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    static {
        // The integer table must be filled first, because initStrings sizes and indexes its array
        // through it.
        SevilaMode.initIntConstants();
        SevilaMode.initStrings();
    }

    /**
     * Decrypts a Base64 DES payload. The key string is hashed and the digest cut to 8 bytes (index
     * 11), as DES requires. The cipher is initialized with mode 2, which is Cipher.DECRYPT_MODE.
     * Any exception is printed and yields null, which is then stored as the string.
     */
    private static String desDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[11]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initStrings() {
        // Seven slots (index 10): 0 module name, 1 description, 2 group name, 3 and 4 speed name
        // and description, 5 and 6 pause name and description.
        decodedStrings = new String[intConstants[10]];
        SevilaMode.decodedStrings[intConstants[3]] = SevilaMode.xorDecode("", "");
        SevilaMode.decodedStrings[intConstants[0]] = SevilaMode.aesDecrypt("", "");
        SevilaMode.decodedStrings[intConstants[4]] = SevilaMode.aesDecrypt("", "");
        SevilaMode.decodedStrings[intConstants[5]] = SevilaMode.desDecrypt("", "");
        SevilaMode.decodedStrings[intConstants[6]] = SevilaMode.xorDecode("", "");
        SevilaMode.decodedStrings[intConstants[7]] = SevilaMode.xorDecode("", "");
        SevilaMode.decodedStrings[intConstants[9]] = SevilaMode.xorDecode("", "");
    }

    /**
     * Base64-decodes the input to text, then XORs each character with the key character at
     * keyIndex modulo the key length. With a three-character key, the fourth input character
     * reuses the first key character.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = intConstants[3];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intConstants[3];
        while (SevilaMode.isLessThan(i, length)) {
            char ch = chars[i];
            decrypted.append((char)(ch ^ keyArray[keyIndex % keyArray.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            // Both sides evaluate to 4, so the loop always goes on to the next character.
            if ((0x44 ^ 0xD ^ (0xFE ^ 0xB3)) == (123 + 87 - 124 + 55 ^ 128 + 32 - 59 + 36)) continue;
            return null;
        }
        return String.valueOf(decrypted);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    private static void initIntConstants() {
        intConstants = new int[12];
        SevilaMode.intConstants[0] = " ".length();
        SevilaMode.intConstants[1] = 158 + 145 - 248 + 125;
        SevilaMode.intConstants[2] = -(35 + 61 - 7 + 91);
        SevilaMode.intConstants[3] = (0xE0 ^ 0xA0) & ~(0x15 ^ 0x55);
        SevilaMode.intConstants[4] = "  ".length();
        SevilaMode.intConstants[5] = "   ".length();
        SevilaMode.intConstants[6] = 0x22 ^ 0x6C ^ (0x1D ^ 0x57);
        SevilaMode.intConstants[7] = 0xF4 ^ 0x80 ^ (0x7E ^ 0xF);
        SevilaMode.intConstants[8] = 0xF7 ^ 0x93;
        SevilaMode.intConstants[9] = 0x9C ^ 0x9A;
        SevilaMode.intConstants[10] = 0x49 ^ 0x4E;
        SevilaMode.intConstants[11] = 0x4F ^ 0x41 ^ (0xF ^ 9);
    }

    /**
     * Same flow as desDecrypt, but the full digest is used as the key; failures are printed and
     * return null.
     */
    private static String aesDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[4], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
