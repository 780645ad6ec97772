package valtara.meteorclient.systems.modules.movement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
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

public class FastClimb extends Module {
    private static int[] constantInts;
    private final SettingGroup sgGeneral;
    private final Setting<Double> speed;
    private static String[] decodedStrings;

    public FastClimb() {
        super(Categories.Movement, FastClimb.decodedStrings[FastClimb.constantInts[0]], FastClimb.decodedStrings[FastClimb.constantInts[1]]);
        this.sgGeneral = this.settings.getDefaultGroup();
        this.speed = this.sgGeneral.add(new DoubleSetting.Builder().name(FastClimb.decodedStrings[FastClimb.constantInts[2]]).description(FastClimb.decodedStrings[FastClimb.constantInts[3]]).defaultValue(0.2872).min(0.0).build());
    }

    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = FastClimb.constantInts[0];
        for (char c : encoded.toCharArray()) {
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }

    private static String decryptDesBase64(final String data, final String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), FastClimb.constantInts[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(FastClimb.constantInts[2], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @EventHandler
    private void onTick(final TickEvent.Post event) {
        if (isNonZero(this.mc.field_1724.method_6101() ? 1 : 0) && !isZero(this.mc.field_1724.field_5976 ? 1 : 0)) {
            if (isZero(compareFloats(this.mc.field_1724.field_3913.field_3905, 0.0f)) && isZero(compareFloats(this.mc.field_1724.field_3913.field_3907, 0.0f))) {
                return;
            }
            final class_243 velocity = this.mc.field_1724.method_18798();
            this.mc.field_1724.method_18800(velocity.field_1352, this.speed.get(), velocity.field_1350);
        }
    }

    private static void initConstantInts() {
        (FastClimb.constantInts = new int[6])[0] = (0x5F ^ 0x56 ^ (0x43 ^ 0x51)) & (80 + 61 - 77 + 100 ^ 49 + 139 - 141 + 144 ^ -" ".length());
        FastClimb.constantInts[1] = " ".length();
        FastClimb.constantInts[2] = "  ".length();
        FastClimb.constantInts[3] = "   ".length();
        FastClimb.constantInts[4] = 9 ^ 0xD;
        FastClimb.constantInts[5] = 0x30 ^ 0x38;
    }

    private static String decryptCipher(final String data, final String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(FastClimb.constantInts[2], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    static {
        initConstantInts();
        initDecodedStrings();
    }

    private static void initDecodedStrings() {
        (FastClimb.decodedStrings = new String[FastClimb.constantInts[4]])[FastClimb.constantInts[0]] = decryptCipher("", "");
        FastClimb.decodedStrings[FastClimb.constantInts[1]] = decodeXorString("", "");
        FastClimb.decodedStrings[FastClimb.constantInts[2]] = decryptCipher("", "");
        FastClimb.decodedStrings[FastClimb.constantInts[3]] = decryptDesBase64("", "");
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    // Treats -0.0 and 0.0 as equal; any comparison with NaN yields -1
    private static int compareFloats(final float n, final float n2) {
        return n > n2 ? 1 : n == n2 ? 0 : -1;
    }
}
