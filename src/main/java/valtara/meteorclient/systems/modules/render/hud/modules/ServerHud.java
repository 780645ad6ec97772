/*
 * Provides a two-part HUD text element: the right side shows Utils.getWorldName() while
 * Utils.canUpdate() is true, and a fixed fallback label otherwise. All labels are built once in
 * the static block, which must fill the int table first, since slots, sizes and the cipher mode
 * come from it. The two cipher helpers return null on any exception. xorDecode has no catch, so a
 * decode error there propagates out of class initialization.
 */
package valtara.meteorclient.systems.modules.render.hud.modules;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.systems.modules.render.hud.HUD;
import valtara.meteorclient.utils.Utils;

public class ServerHud extends DoubleTextHudElement {

	private static String[] labels;
	private static int[] constants;

	static {
		initIntConstants();
		initStringLabels();
	}

	// Decrypts a Base64 string with a key derived from the given key's digest
	private static String decryptWithCipher(String encoded, String key) {
		try {
			// The same algorithm string names both the key spec and the cipher instance, and the
			// whole digest is used as the key.
			SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
			Cipher cipher = Cipher.getInstance("");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initIntConstants() {
		constants = new int[6];
		// This value is the index of the first label slot and also the starting key position in
		// xorDecode.
		constants[0] = (29 + 46 - -1 + 59 ^ 36 + 130 - 97 + 99)
				& (21 + 86 - 65 + 119 ^ 94 + 94 - 67 + 21 ^ -" ".length());
		constants[1] = " ".length();
		constants[2] = "  ".length();
		constants[3] = "   ".length();
		constants[4] = 23 + 106 - 72 + 79 ^ 97 + 62 - 98 + 79;
		constants[5] = 0x70 ^ 0x4B ^ (0x84 ^ 0xB7);
	}

	// Decrypts a Base64 string with a DES key taken from the first bytes of the given key's digest
	private static String decryptDes(String encoded, String key) {
		try {
			// The digest is cut to constants[5] bytes for the DES key, and mode 2 selects
			// decryption.
			SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), constants[5]), "DES");
			Cipher cipher = Cipher.getInstance("DES");
			cipher.init(constants[2], keySpec);
			return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}

	private static void initStringLabels() {
		// The array holds constants[4] slots. Slots 0 to 3 are filled, each by one of the three
		// helpers.
		labels = new String[constants[4]];
		labels[constants[0]] = decryptDes("", "");
		labels[constants[1]] = xorDecode("", "");
		labels[constants[2]] = decryptDes("", "");
		labels[constants[3]] = decryptWithCipher("", "");
	}

	@Override
	protected String getRight() {
		// Utils.canUpdate() being false selects the fallback label instead of the world name.
		if (isZero(Utils.canUpdate() ? 1 : 0)) {
			return labels[constants[3]];
		}

		return Utils.getWorldName();
	}

	public ServerHud(HUD hud) {
		// The three labels are passed to DoubleTextHudElement's constructor.
		super(hud, labels[constants[0]], labels[constants[1]], labels[constants[2]]);
	}

	// Base64-decodes the input and XORs each character with the repeating key
	private static String xorDecode(String encoded, String key) {
		// The Base64 bytes are read as UTF-8 first, so the XOR works on characters, not raw bytes.
		encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
		StringBuilder builder = new StringBuilder();
		char[] keyChars = key.toCharArray();
		int keyIndex = constants[0];

		for (char c : encoded.toCharArray()) {
			// The key repeats by modulo. With a three-character key and a start of 0, characters 0
			// to 5 use key positions 0, 1, 2, 0, 1, 2.
			builder.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
			"".length();
			++keyIndex;
			"".length();
		}

		return String.valueOf(builder);
	}

	/**
	 * Used to test a boolean turned into 1 or 0, so it is true only when the condition was false.
	 */
	private static boolean isZero(int i) {
		return i == 0;
	}
}
