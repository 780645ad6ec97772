package valtara.meteorclient.systems.modules.movement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import meteordevelopment.orbit.EventHandler;

import valtara.meteorclient.events.entity.player.JumpVelocityMultiplierEvent;
import valtara.meteorclient.settings.DoubleSetting;
import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.settings.SettingGroup;
import valtara.meteorclient.systems.modules.Categories;
import valtara.meteorclient.systems.modules.Module;

public class HighJump extends Module {

    private static int[] constantInts;
    private final SettingGroup sgGeneral;
    private static String[] decodedStrings;
    private final Setting<Double> multiplier;

    public HighJump() {
        super(Categories.Movement, HighJump.decodedStrings[HighJump.constantInts[0]], HighJump.decodedStrings[HighJump.constantInts[1]]);
        this.sgGeneral = this.settings.getDefaultGroup();
        this.multiplier = this.sgGeneral.add(new DoubleSetting.Builder().name(HighJump.decodedStrings[HighJump.constantInts[2]]).description(HighJump.decodedStrings[HighJump.constantInts[3]]).defaultValue(1.0).min(0.0).build());
    }

    @EventHandler
    private void onJumpVelocityMultiplier(final JumpVelocityMultiplierEvent event) {
        event.multiplier *= this.multiplier.get();
    }

    private static void initConstantInts() {
        (HighJump.constantInts = new int[6])[0] = ((0x11 ^ 0x4A ^ (0x2D ^ 0x65)) & (0x40 ^ 0x4B ^ (0x5E ^ 0x46) ^ -" ".length()) & (((45 + 42 - -30 + 31 ^ 67 + 73 - 26 + 14) & (79 + 8 - 62 + 136 ^ 31 + 4 - -64 + 82 ^ -" ".length())) ^ -" ".length()));
        HighJump.constantInts[1] = " ".length();
        HighJump.constantInts[2] = "  ".length();
        HighJump.constantInts[3] = "   ".length();
        HighJump.constantInts[4] = 0x29 ^ 0x2D;
        HighJump.constantInts[5] = 0x52 ^ 0x5A;
    }

    private static String decryptCipher(final String data, final String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(HighJump.constantInts[2], spec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(data.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void initDecodedStrings() {
        (HighJump.decodedStrings = new String[HighJump.constantInts[4]])[HighJump.constantInts[0]] = decryptCipher("", "");
        HighJump.decodedStrings[HighJump.constantInts[1]] = decryptCipher("", "");
        HighJump.decodedStrings[HighJump.constantInts[2]] = decodeXorString("", "");
        HighJump.decodedStrings[HighJump.constantInts[3]] = decryptDesBase64("", "");
    }

    private static String decodeXorString(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = HighJump.constantInts[0];
        for (char c : encoded.toCharArray()) {
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
        }
        return String.valueOf(sb);
    }

    private static String decryptDesBase64(final String data, final String key) {
        try {
            final SecretKeySpec spec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), HighJump.constantInts[5]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(HighJump.constantInts[2], spec);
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
}
