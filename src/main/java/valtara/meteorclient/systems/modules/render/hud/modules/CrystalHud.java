/*
 * Draws one item icon, class_1802.field_8301, at a size controlled by a scale setting. update
 * sizes the box to 16 units times the scale on each side. render draws a preview item in the
 * editor. Outside the editor it draws the icon only when InvUtils finds a positive count of that
 * item, and it builds a class_1799 carrying that count. The element name, description and setting
 * texts come from a static string table. The static initializer decodes that table after
 * initConstants has run.
 */
package valtara.meteorclient.systems.modules.render.hud.modules;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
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

public class CrystalHud extends HudElement
{
    private final SettingGroup sgGeneral;
    /**
     * Scale factor for both the box size and the drawn item; defaults to 2 with a minimum of 1,
     * and the slider runs from 1 to 4.
     */
    private final Setting<Double> scale;
    private static int[] constants;
    private static String[] strings;

    public CrystalHud(final HUD hud) {
        // The name and description are table entries, so the static initializer must have
        // completed, which Java guarantees before any constructor runs.
        super(hud, CrystalHud.strings[CrystalHud.constants[0]], CrystalHud.strings[CrystalHud.constants[1]]);
        this.sgGeneral = this.settings.getDefaultGroup();
        // The setting's name and description are the table entries at constants[2] and
        // constants[3].
        this.scale = this.sgGeneral.add(new DoubleSetting.Builder().name(CrystalHud.strings[CrystalHud.constants[2]]).description(CrystalHud.strings[CrystalHud.constants[3]]).defaultValue(2.0).min(1.0).sliderMin(1.0).sliderMax(4.0).build());
    }

    @Override
    public void update(final HudRenderer hudRenderer) {
        // The box is square; at the default scale of 2 it is 32 by 32.
        this.box.setSize(16.0 * this.scale.get(), 16.0 * this.scale.get());
    }

    // Base64-decodes the input, then XORs it with the repeated key
    private static String decryptXor(String encoded, final String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = CrystalHud.constants[0];
        final char[] chars = encoded.toCharArray();
        final int length = chars.length;
        int i = CrystalHud.constants[0];
        while (isLess(i, length)) {
            final char c = chars[i];
            // Key chars repeat through keyIndex modulo the key length; with key "xy" and four
            // input chars the key sequence is x, y, x, y.
            sb.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
            "".length();
            ++keyIndex;
            ++i;
            "".length();
            if (" ".length() <= 0) {
                return null;
            }
        }
        return String.valueOf(sb);
    }

    private static void initConstants() {
        // Five slots: indices 0 to 3 address the string table and cipher mode, and constants[4]
        // sets the table's size.
        constants = new int[5];
        CrystalHud.constants[0] = (70 + 64 - 97 + 121 ^ 77 + 28 - -55 + 1) & (0xf5 ^ 0xa9 ^ (0xe2 ^ 0x81) ^ -" ".length());
        CrystalHud.constants[1] = " ".length();
        CrystalHud.constants[2] = "  ".length();
        CrystalHud.constants[3] = "   ".length();
        CrystalHud.constants[4] = 0xdc ^ 0xad ^ (0xdd ^ 0xa8);
    }

    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    @Override
    public void render(final HudRenderer hudRenderer) {
        // Box coordinates are divided by the scale before being passed to drawItem together with
        // that scale; for example, a box at 40, 20 with scale 2 gives 20, 10.
        final double x = this.box.getX() / this.scale.get();
        final double y = this.box.getY() / this.scale.get();
        if (isNonZero(this.isInEditor() ? 1 : 0)) {
            // In the editor the preview is drawn whether or not the item is held, using the stack
            // from method_7854; the last argument is constants[1] != 0, which is true because
            // constants[1] is " ".length().
            RenderUtils.drawItem(class_1802.field_8301.method_7854(), (int)x, (int)y, this.scale.get(), CrystalHud.constants[1] != 0);
            "".length();
            if ((0xa ^ 0x64 ^ (0x2a ^ 0x40)) < ((0x57 ^ 0x58 ^ (0x1e ^ 0x16)) & (35 + 116 - 123 + 159 ^ 14 + 51 - -48 + 75 ^ -" ".length()))) {
                return;
            }
        }
        else if (isPositive(InvUtils.findItemWithCount(class_1802.field_8301).count)) {
            RenderUtils.drawItem(new class_1799(class_1802.field_8301, InvUtils.findItemWithCount(class_1802.field_8301).count), (int)x, (int)y, this.scale.get(), CrystalHud.constants[1] != 0);
        }
    }

    private static boolean isPositive(final int n) {
        return n > 0;
    }

    static {
        initConstants();
        initStrings();
    }

    private static boolean isLess(final int n, final int n2) {
        return n < n2;
    }

    // Decodes the element's name, description and scale setting texts
    private static void initStrings() {
        // The table size comes from constants[4], and the four filled slots feed the constructor's
        // name, description and scale setting texts.
        strings = new String[CrystalHud.constants[4]];
        CrystalHud.strings[CrystalHud.constants[0]] = decryptXor("", "");
        CrystalHud.strings[CrystalHud.constants[1]] = decryptHashedKey("", "");
        CrystalHud.strings[CrystalHud.constants[2]] = decryptHashedKey("", "");
        CrystalHud.strings[CrystalHud.constants[3]] = decryptXor("", "");
    }

    // Cipher keyed with the full digest of the key
    private static String decryptHashedKey(final String ciphertext, final String key) {
        try {
            // The full digest of the key's UTF-8 bytes is used as the key, so the digest length
            // must be one the named cipher accepts, or the exception path below returns null.
            final SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            // constants[2] equals 2, the Cipher DECRYPT_MODE value.
            cipher.init(CrystalHud.constants[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(ciphertext.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        }
        catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
