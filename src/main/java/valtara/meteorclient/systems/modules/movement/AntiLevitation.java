/*
 * A movement module with one boolean setting, whose module name, description and setting text come
 * from a four-entry string table built when the class loads. The static initializer fills
 * intConstants first and stringConstants second. That order is required because building the
 * strings reads intConstants for the array size, the slot indices, the cipher mode and the key
 * length. The constructor reads the table to register the module and adds the setting to the
 * default group. isApplyGravity then reports the setting's current value.
 */
package valtara.meteorclient.systems.modules.movement;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.settings.BoolSetting;
import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.settings.SettingGroup;
import valtara.meteorclient.systems.modules.Categories;
import valtara.meteorclient.systems.modules.Module;

public class AntiLevitation extends Module {
   /**
    * Small integer table that supplies every array index and size in this class, so it has to be
    * filled before anything else reads it.
    */
   private static int[] intConstants;
   private final Setting<Boolean> applyGravity;
   /**
    * Four text slots, indexed 0 to 3, read by the constructor as module name, module description,
    * setting name and setting description.
    */
   private static String[] stringConstants;
   private final SettingGroup sgGeneral;

   static {
      // Must come before initStrings, which sizes and indexes its array from intConstants.
      initInts();
      initStrings();
   }

   // Base64-decodes the input, then XORs it character by character with the repeating key.
   private static String decryptXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // The key position starts at 0 and wraps through the modulo below, so a three-character key
      // is applied to characters in the order 0, 1, 2, 0, 1 and so on.
      int keyIndex = intConstants[0];
      char[] chars = encoded.toCharArray();
      int length = chars.length;

      for(int i = intConstants[0]; isLessThan(i, length); ++i) {
         char c = chars[i];
         result.append((char)(c ^ keyChars[keyIndex % keyChars.length]));
         "".length();
         ++keyIndex;
         "".length();
         if (null != null) {
            return null;
         }
      }

      return String.valueOf(result);
   }

   private static boolean isLessThan(int left, int right) {
      return left < right;
   }

   /**
    * Reads the setting on each call, so a change made in the settings screen shows up the next
    * time this is called.
    */
   public boolean isApplyGravity() {
      return this.applyGravity.get();
   }

   private static void initStrings() {
      // intConstants[4] is 4, which gives one slot for each text the constructor looks up.
      stringConstants = new String[intConstants[4]];
      // Even slots go through the DES routine and odd slots go through the XOR routine.
      stringConstants[intConstants[0]] = decryptDes("", "");
      stringConstants[intConstants[1]] = decryptXor("", "");
      stringConstants[intConstants[2]] = decryptDes("", "");
      stringConstants[intConstants[3]] = decryptXor("", "");
   }

   // Decrypts Base64 DES ciphertext with a key taken from the first 8 bytes of the key's digest; null on failure.
   private static String decryptDes(String encoded, String key) {
      try {
         // The digest is cut to intConstants[5] bytes, which is 8, the key length DES needs.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[5]), "DES");
         Cipher cipher = Cipher.getInstance("DES");
         // intConstants[2] is 2, the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants[2], keySpec);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         // On any failure the error is printed and the slot receives null, so the constructor gets
         // null text instead of an exception.
         e.printStackTrace();
         return null;
      }
   }

   // Values: 0, 1, 2, 3, 4, 8.
   private static void initInts() {
      intConstants = new int[6];
      // This works out to 0. The left side is 224 ^ 197 = 37, the right side is 3 ^ 38 ^ -1 = ~37,
      // and 37 & ~37 = 0.
      intConstants[0] = (56 + 145 - 23 + 46 ^ 116 + 144 - 204 + 141) & ("   ".length() ^ (0x3D ^ 0x1B) ^ -" ".length());
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = 0xAB ^ 0xAF;
      intConstants[5] = 0x40 ^ 0x48;
   }

   public AntiLevitation() {
      // Class initialization runs before construction, so slots 0 and 1 are already filled when
      // they are read here.
      super(Categories.Movement, stringConstants[intConstants[0]], stringConstants[intConstants[1]]);
      this.sgGeneral = this.settings.getDefaultGroup();
      this.applyGravity = this.sgGeneral.add(
         new BoolSetting.Builder()
            .name(stringConstants[intConstants[2]])
            .description(stringConstants[intConstants[3]])
            .defaultValue(intConstants[0] != 0)
            .build()
      );
   }
}
