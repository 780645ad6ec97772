/*
 * Draws the icon of one fixed item (class_1802.field_8281) as a HUD element whose square box is 16
 * pixels times a user-set scale. In the HUD editor it always draws one stack so the element can be
 * seen and placed. Outside the editor it asks InvUtils for the inventory count and draws a stack
 * of that size only when the count is positive. The static block fills intConstants first and
 * texts second, and the constructor reads its labels from texts, so that order must hold.
 */
package valtara.meteorclient.systems.modules.render.hud.modules;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.settings.DoubleSetting;
import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.settings.SettingGroup;
import valtara.meteorclient.systems.modules.render.hud.HUD;
import valtara.meteorclient.systems.modules.render.hud.HudRenderer;
import valtara.meteorclient.utils.player.InvUtils;
import valtara.meteorclient.utils.render.RenderUtils;

import net.minecraft.class_1799;
import net.minecraft.class_1802;

public class ObsidianHud extends HudElement {
    /**
     * The scale setting is registered in this default group, so it appears with the element's
     * general settings.
     */
    private final SettingGroup sgGeneral = this.settings.getDefaultGroup();
    /**
     * Filled before anything else in the class runs; its entries serve as array indexes, loop
     * starting points, the cipher mode and the digest length.
     */
    private static int[] intConstants;
    /**
     * Holds the element's title and description and the scale setting's name and description. A
     * slot is null if its decryption failed.
     */
    private static String[] texts;
    private final Setting<Double> scale;

    /**
     * Must run before initTexts, because both decoders and every texts index read from this array.
     */
    private static void initIntConstants() {
        ObsidianHud.intConstants = new int[6];
        ObsidianHud.intConstants[0] = (0x26 ^ 0x30) & ~(0x9a ^ 0x8c);
        ObsidianHud.intConstants[1] = " ".length();
        ObsidianHud.intConstants[2] = "  ".length();
        ObsidianHud.intConstants[3] = "   ".length();
        ObsidianHud.intConstants[4] = 0x99 ^ 0x9d;
        ObsidianHud.intConstants[5] = 128 + 49 - 81 + 81 ^ 130 + 91 - 181 + 145;
    }

    // Base64-decodes the text and XORs it with the repeating key
    private static String xorDecode(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = ObsidianHud.intConstants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = ObsidianHud.intConstants[0];
        while (isLessThan(i, length)) {
            final char c = chars[i];
            // The key repeats over the input. With a three-character key, the character at index 4
            // is XORed with key character 4 % 3 = 1.
            sb.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (null != null) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(final String encoded, final String key) {
        try {
            // The digest is cut or zero-padded by Arrays.copyOf to intConstants[5] bytes before it
            // is wrapped as a DES key.
            final SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), ObsidianHud.intConstants[5]), "DES");
            final Cipher instance = Cipher.getInstance("DES");
            // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
            instance.init(ObsidianHud.intConstants[2], keySpec);
            return new String(instance.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception ex) {
            // Any failure, such as bad Base64 or padding, is printed and turned into null, and
            // that null is stored in texts as it is.
            ex.printStackTrace();
            return null;
        }
    }

    private static void initTexts() {
        // The slots are filled in the order the constructor later reads them: element title,
        // description, setting name, setting description.
        ObsidianHud.texts = new String[ObsidianHud.intConstants[4]];
        ObsidianHud.texts[ObsidianHud.intConstants[0]] = decryptDes("", "");
        ObsidianHud.texts[ObsidianHud.intConstants[1]] = xorDecode("", "");
        ObsidianHud.texts[ObsidianHud.intConstants[2]] = decryptDes("", "");
        ObsidianHud.texts[ObsidianHud.intConstants[3]] = xorDecode("", "");
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    @Override
    public void update(final HudRenderer hudRenderer) {
        // The box grows with the scale. The default 2.0 gives a 32 by 32 box, and the minimum 1.0
        // gives 16 by 16.
        this.box.setSize(16.0 * this.scale.get(), 16.0 * this.scale.get());
    }

    @Override
    public void render(final HudRenderer hudRenderer) {
        // The box position is divided by the scale because drawItem also receives the scale, so
        // the coordinates are passed in unscaled units.
        final double x = this.box.getX() / this.scale.get();
        final double y = this.box.getY() / this.scale.get();
        if (isNonZero(this.isInEditor() ? 1 : 0)) {
            // The editor preview ignores the inventory and draws a default stack. The final
            // argument is true because intConstants[1] is 1.
            RenderUtils.drawItem(class_1802.field_8281.method_7854(), (int)x, (int)y, this.scale.get(), ObsidianHud.intConstants[1] != 0);
            "".length();
            if ((0xB4 ^ 0xB0) <= "  ".length()) {
                return;
            }
        }
        else if (isPositive(InvUtils.findItemWithCount(class_1802.field_8281).count)) {
            // The stack is built with the found count so the drawn icon carries that number. The
            // lookup runs a second time here rather than reusing the first result.
            RenderUtils.drawItem(new class_1799(class_1802.field_8281, InvUtils.findItemWithCount(class_1802.field_8281).count), (int)x, (int)y, this.scale.get(), ObsidianHud.intConstants[1] != 0);
        }
    }

    public ObsidianHud(final HUD hud) {
        // The static block has already run by this point, so texts is filled. A null slot from a
        // failed decryption passes straight to the superclass.
        super(hud, ObsidianHud.texts[ObsidianHud.intConstants[0]], ObsidianHud.texts[ObsidianHud.intConstants[1]]);
        // The value is never below 1.0, so the divisions in render never divide by zero. The
        // slider covers 1.0 to 4.0.
        this.scale = this.sgGeneral.add(new DoubleSetting.Builder().name(ObsidianHud.texts[ObsidianHud.intConstants[2]]).description(ObsidianHud.texts[ObsidianHud.intConstants[3]]).defaultValue(2.0).min(1.0).sliderMin(1.0).sliderMax(4.0).build());
    }

    static {
        initIntConstants();
        initTexts();
    }
}
