/*
 * Each pre-tick, checks the block two above the player's block position against one block type,
 * and the block directly above against another. When both match and the hotbar holds an item whose
 * block form is a class_2482 instance, it sets an input flag, sends a class_2848 packet and places
 * that item one block above the player. placeBlock runs either at once or, with the rotate setting
 * on, as the callback of a rotation to pitch -90. The static block fills the integer table before
 * the string table, which supplies the module name, description and rotate setting labels used by
 * the constructor.
 */
package valtara.meteorclient.systems.modules.combat;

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
import valtara.meteorclient.utils.player.InvUtils;
import valtara.meteorclient.utils.player.Rotations;
import valtara.meteorclient.utils.world.BlockUtils;

import net.minecraft.class_1268;
import net.minecraft.class_2246;
import net.minecraft.class_2248;
import net.minecraft.class_2482;
import net.minecraft.class_2848;

public class AntiAnchor
        extends Module {
    private final Setting<Boolean> rotate;
    private final SettingGroup sgGeneral = this.settings.getDefaultGroup();
    /**
     * Indices 0 to 7 hold 0, 1, 2, 3, -1, 15, 4 and 8. From these come the block offsets, the "not
     * found" slot, the rotation priority, the string count and the DES key length.
     */
    private static int[] intConstants;
    private static String[] decodedStrings;

    public AntiAnchor() {
        super(Categories.Combat, decodedStrings[intConstants[0]], decodedStrings[intConstants[1]]);
        // Defaults to true, because index 1 holds 1.
        this.rotate = this.sgGeneral.add(new BoolSetting.Builder().name(decodedStrings[intConstants[2]]).description(decodedStrings[intConstants[3]]).defaultValue(intConstants[1] != 0).build());
    }

    @EventHandler
    private void onTick(TickEvent.Pre event) {
        // Anchor two blocks above the player with air in between: fill the gap with a slab
        if (isSame(this.mc.field_1687.method_8320(this.mc.field_1724.method_24515().method_10069(intConstants[0], intConstants[2], intConstants[0])).method_26204(), class_2246.field_23152) && isSame(this.mc.field_1687.method_8320(this.mc.field_1724.method_24515().method_10069(intConstants[0], intConstants[1], intConstants[0])).method_26204(), class_2246.field_10124)) {
            // Searches the hotbar for an item whose block form is a class_2482 instance; the
            // result is compared with -1 (index 4) next.
            int slabSlot = InvUtils.findItemInHotbar(itemStack -> class_2248.method_9503(itemStack.method_7909()) instanceof class_2482);
            // A result of -1 means no match, so nothing happens on this tick.
            if (intNotEquals(slabSlot, intConstants[4])) {
                // The flag on the player's input object is set to true before the packet is sent
                // and the item placed.
                this.mc.field_1724.field_3913.field_3903 = intConstants[1] != 0;
                this.mc.field_1724.field_3944.method_2883(new class_2848(this.mc.field_1724, class_2848.class_2849.field_12979));
                // Passes the slot on so that placement can use it after the optional rotation.
                this.rotateCheck(slabSlot);
            }
        }
    }

    private static boolean isSame(Object a, Object b) {
        return a == b;
    }

    private static void initIntConstants() {
        intConstants = new int[8];
        // Each expression reduces to a small value; for example, (0x3C ^ 0x71) & ~(0x20 ^ 0x6D) is
        // 0x4D & ~0x4D, which is 0.
        AntiAnchor.intConstants[0] = (0x3C ^ 0x71) & ~(0x20 ^ 0x6D);
        AntiAnchor.intConstants[1] = " ".length();
        AntiAnchor.intConstants[2] = "  ".length();
        AntiAnchor.intConstants[3] = "   ".length();
        AntiAnchor.intConstants[4] = -" ".length();
        AntiAnchor.intConstants[5] = 0x96 ^ 0x99;
        AntiAnchor.intConstants[6] = 0x5C ^ 0x58;
        AntiAnchor.intConstants[7] = 7 + 144 - 129 + 135 ^ 138 + 99 - 211 + 123;
    }

    private static boolean isNonZero(int a) {
        return a != 0;
    }

    static {
        // Must run first, because initStrings sizes and indexes its array through intConstants.
        AntiAnchor.initIntConstants();
        AntiAnchor.initStrings();
    }

    /**
     * Hashes the key and keeps 8 bytes (index 7) as the DES key. It decrypts the Base64 input in
     * mode 2, which is Cipher.DECRYPT_MODE. Exceptions are printed and give null.
     */
    private static String desDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[7]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Base64-decodes the input, then XORs character i with the key character at keyIndex modulo
     * the key length, cycling through the key.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder decrypted = new StringBuilder();
        char[] keyArray = key.toCharArray();
        int keyIndex = intConstants[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intConstants[0];
        while (AntiAnchor.isLessThan(i, length)) {
            char ch = chars[i];
            decrypted.append((char)(ch ^ keyArray[keyIndex % keyArray.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            // Always true, so the loop moves on to the next character.
            if (" ".length() > 0) continue;
            return null;
        }
        return String.valueOf(decrypted);
    }

    private static boolean isLessThan(int a, int b) {
        return a < b;
    }

    /**
     * Same as desDecrypt, but with the full digest as the key.
     */
    private static String aesDecrypt(String encrypted, String key) {
        try {
            SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intConstants[2], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void rotateCheck(int slabSlot) {
        if (isNonZero(this.rotate.get() != false ? 1 : 0)) {
            // Keeps the current yaw and sets pitch -90 with priority 15 (index 5). Placement is
            // deferred to the callback handed to Rotations.
            Rotations.rotate(this.mc.field_1724.field_6031, -90.0, intConstants[5], () -> this.placeBlock(slabSlot));
            "".length();
            // The test is 2 <= (1 & 2), that is 2 <= 0, which is false. So it never returns early,
            // and the method ends either way.
            if ("  ".length() <= (" ".length() & "  ".length())) return;
        } else {
            // Without rotation, the item is placed on the same tick.
            this.placeBlock(slabSlot);
        }
    }

    private void placeBlock(int slabSlot) {
        // Targets the block directly above the player's position, the one onTick matched in its
        // second check. It passes the rotate setting plus 0 and false as the last two arguments,
        // and discards the result.
        BlockUtils.place(this.mc.field_1724.method_24515().method_10069(intConstants[0], intConstants[1], intConstants[0]), class_1268.field_5808, slabSlot, this.rotate.get(), intConstants[0], intConstants[0] != 0);
        "".length();
    }

    private static boolean intNotEquals(int a, int b) {
        return a != b;
    }

    private static void initStrings() {
        // Four slots (index 6): 0 name, 1 description, 2 and 3 rotate name and description.
        decodedStrings = new String[intConstants[6]];
        AntiAnchor.decodedStrings[intConstants[0]] = AntiAnchor.aesDecrypt("", "");
        AntiAnchor.decodedStrings[intConstants[1]] = AntiAnchor.aesDecrypt("", "");
        AntiAnchor.decodedStrings[intConstants[2]] = AntiAnchor.xorDecode("", "");
        AntiAnchor.decodedStrings[intConstants[3]] = AntiAnchor.desDecrypt("", "");
    }
}
