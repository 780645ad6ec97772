/*
 * Draws a HUD list of the local player's active status effects, one line per effect, each tinted
 * with that effect's color. update sizes the box from the same effect list and line text
 * (getString) that render then draws into, so the box fits every line. In the editor, both methods
 * use a single fixed label instead of the effect list. The static block must fill the int table
 * before the string labels, because the label array's size and slots are read from it. The decrypt
 * helpers print the stack trace and return null when decryption throws.
 */
package valtara.meteorclient.systems.modules.render.hud.modules;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.systems.modules.render.hud.HUD;
import valtara.meteorclient.systems.modules.render.hud.HudRenderer;
import valtara.meteorclient.utils.misc.Names;
import valtara.meteorclient.utils.render.color.Color;

import net.minecraft.class_1291;
import net.minecraft.class_1292;
import net.minecraft.class_1293;

public class PotionTimersHud extends HudElement {

	private final Color color = new Color();
	private static String[] labels;
	private static int[] constants;

	static {
		// The order is required: initStringLabels reads constants[6] for the array size and
		// constants[0..5] for the slots.
		initIntConstants();
		initStringLabels();
	}

	private static boolean isPositive(int value) {
		return value > 0;
	}

	@Override
	public void render(HudRenderer renderer) {
		double x = box.getX();
		double y = box.getY();

		// In the editor, only a placeholder label is drawn, and the loop below is skipped.
		if (isNonZero(isInEditor() ? 1 : 0)) {
			renderer.text(labels[constants[3]], x, y, color);
			return;
		}
		int index = 0;
		for (Iterator<class_1293> iterator = mc.field_1724.method_6026().iterator(); isNonZero(iterator.hasNext() ? 1 : 0); index++, "".length()) {
			class_1293 effect = iterator.next();
			class_1291 effectType = effect.method_5579();
			int rgb = effectType.method_5556();

			color.r = Color.toRGBAR(rgb);
			color.g = Color.toRGBAG(rgb);
			color.b = Color.toRGBAB(rgb);
			String text = getString(effect);
			// alignX offsets each line by its own width, so lines of different length follow the
			// box's alignment.
			renderer.text(text, x + box.alignX(renderer.textWidth(text)), y, color);

			// Reset the color to white for the next entry
			color.b = constants[4];
			color.g = constants[4];
			color.r = constants[4];
			y += renderer.textHeight();
			// The 2.0 gap is added only once index is past 0. With text height 9, the first three
			// lines start at y, y+9 and y+20.
			if (isPositive(index)) {
				y += 2.0;
			}
		}

	}

	public PotionTimersHud(HUD hud) {
		super(hud, labels[constants[0]], labels[constants[1]]);
	}

	@Override
	public void update(HudRenderer renderer) {
		if (isNonZero(isInEditor() ? 1 : 0)) {
			box.setSize(renderer.textWidth(labels[constants[2]]), renderer.textHeight());
		} else {
			double width = 0.0;
			double height = 0.0;
			int index = 0;
			for (Iterator<class_1293> iterator = mc.field_1724.method_6026().iterator(); isNonZero(iterator.hasNext() ? 1 : 0); index++, "".length()) {
				class_1293 effect = iterator.next();
				// Width is the widest line, and height is the sum of the line heights plus the
				// gaps, counted as in render. For three effects at height 9, that is 9+11+11=31.
				width = Math.max(width, renderer.textWidth(getString(effect)));
				height += renderer.textHeight();
				if (isPositive(index)) {
					height += 2.0;
				}
			}

			box.setSize(width, height);
		}

	}

	private static void initStringLabels() {
		labels = new String[constants[6]];
		// Slots 0 and 1 feed the HudElement constructor, and slot 5 is the format string used by
		// getString.
		labels[constants[0]] = decryptDes("", "");
		labels[constants[1]] = decryptBlowfish("", "");
		labels[constants[2]] = decryptDes("", "");
		labels[constants[3]] = decryptDes("", "");
		labels[constants[5]] = decryptDes("", "BowiD");
	}

	// Decrypts a Base64 string with a Blowfish key derived from the given key's digest
	private static String decryptBlowfish(String encoded, String key) {
		try {
			// The whole digest is used as the Blowfish key. Mode constants[2] is 2, which is
			// Cipher.DECRYPT_MODE.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
			Cipher cipher = Cipher.getInstance("Blowfish");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initIntConstants() {
		constants = new int[8];
		constants[0] = "".length();
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = (0x39 ^ 0x26) + (132 + 138 - 96 + 19) - (0xc5 ^ 0xab) + (134 + 10 - 110 + 107);
		constants[5] = " ".length() << "   ".length() ^ (0x17 ^ 0x2) - (0xA ^ 0x3);
		constants[6] = 0x64 ^ 0x7c ^ (0x6e ^ 0x73);
		constants[7] = 0x72 ^ 0x7a;
	}

	// Decrypts a Base64 string with a DES key taken from the first bytes of the given key's digest
	private static String decryptDes(String encoded, String key) {
		try {
			// The digest is truncated to constants[7] bytes before it becomes the DES key.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[7]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private String getString(class_1293 effect) {
		// The three format arguments are the effect's name, its amplifier plus one (so amplifier 0
		// shows as 1), and class_1292.method_5577 called with the effect and factor 1.0F.
		Object[] objects = new Object[constants[3]];
		objects["".length()] = Names.get(effect.method_5579());
		objects[" ".length()] = effect.method_5578() + 1;
		objects["  ".length()] = class_1292.method_5577(effect, 1.0F);
		return String.format(labels[constants[5]], objects);
	}

	/**
	 * Used with booleans turned into 1 or 0, so it is true only for a true condition.
	 */
	private static boolean isNonZero(int value) {
		return value != 0;
	}
}
