/*
 * Registers a command with no arguments that lists each module whose keybind is set. It first
 * prints a header with the count, then one chat line per module showing the module's title, a
 * separator and the key. All three parts of a line carry the same class_2568, built from
 * getTooltip's text. The header and separator texts, like the command's name and description, come
 * from a string table built in the static initializer. That table is filled from an index table by
 * three decoding helpers.
 */
package valtara.meteorclient.systems.commands.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.List;
import java.util.stream.Collectors;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.systems.commands.Command;
import valtara.meteorclient.systems.modules.Module;
import valtara.meteorclient.systems.modules.Modules;
import valtara.meteorclient.utils.Utils;
import valtara.meteorclient.utils.player.ChatUtils;

import net.minecraft.class_124;
import net.minecraft.class_2172;
import net.minecraft.class_2568;
import net.minecraft.class_2585;
import net.minecraft.class_5250;

public class BindsCommand extends Command {
   /**
    * Index table; its entries serve as array indexes, the return value, the cipher mode and the
    * DES key length.
    */
   private static int[] intConstants;
   private static String[] stringConstants;

   public BindsCommand() {
      // The alias array's size is intConstants[0].
      super(stringConstants[intConstants[0]], stringConstants[intConstants[1]], new String[intConstants[0]]);
   }

   private static boolean isLessThan(int x, int y) {
      return x < y;
   }

   /**
    * Uses the full digest of the UTF-8 key as the key, Base64-decodes and decrypts the input, and
    * returns UTF-8 text. It prints any exception and returns null.
    */
   private static String decryptCipher(String encrypted, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         // 2 is the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   /**
    * Like decryptCipher, but the digest is cut to intConstants[6] bytes for a DES key.
    */
   private static String decryptDes(String encrypted, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   @Override
   public void build(LiteralArgumentBuilder<class_2172> builder) {
      builder.executes(ctx -> {
         // Collecting into a list first lets the header report the count before any module line is
         // printed.
         List<Module> binds = Modules.get().getAll().stream().filter(m -> m.keybind.isSet()).collect(Collectors.toList());
         // The module count is passed as a format argument to the header text.
         ChatUtils.info(stringConstants[intConstants[3]], binds.size());
         Iterator<Module> iterator = binds.iterator();

         // The boolean is mapped to 1 or 0, and isNonZero turns it back, so this is simply a
         // hasNext loop.
         while (isNonZero(iterator.hasNext() ? 1 : 0)) {
            Module m = iterator.next();
            // One class_2568 is built per module and shared by the title, separator and key, so
            // all three show the same content.
            class_2568 tooltip = new class_2568(class_2568.class_5247.field_24342, this.getTooltip(m));
            class_5250 text = new class_2585(m.title).method_27692(class_124.field_1068);
            text.method_10862(text.method_10866().method_10949(tooltip));
            "".length();
            class_5250 dash = new class_2585(stringConstants[intConstants[4]]);
            dash.method_10862(dash.method_10866().method_10949(tooltip));
            "".length();
            // method_10852 appends onto the title text, so the line reads title, separator, key in
            // that order.
            text.method_10852(dash.method_27692(class_124.field_1080));
            "".length();
            // The key label comes from the keybind's toString.
            class_5250 key = new class_2585(m.keybind.toString());
            key.method_10862(key.method_10866().method_10949(tooltip));
            "".length();
            text.method_10852(key.method_27692(class_124.field_1080));
            "".length();
            // One chat message per module; when no module is bound, only the header with 0 is
            // printed.
            ChatUtils.info(text);
            "".length();
            if (5 <= 3) {
               return 0;
            }
         }

         // Returns 1, from " ".length().
         return intConstants[1];
      });
      "".length();
   }

   /**
    * Builds Utils.nameToTitle of the title with two class_124 formats, adds a suffix from the
    * string table, then appends the description in class_124.field_1068.
    */
   private class_5250 getTooltip(Module module) {
      class_5250 text = new class_2585(Utils.nameToTitle(module.title)).method_27695(new class_124[]{class_124.field_1078, class_124.field_1067})
         .method_27693(stringConstants[intConstants[2]]);
      text.method_10852(new class_2585(module.description).method_27692(class_124.field_1068));
      "".length();
      return text;
   }

   private static void initIntConstants() {
      // Seven entries; those built from " ".length() forms are 1, 2 and 3.
      intConstants = new int[7];
      intConstants[0] = (136 ^ 177) & (118 ^ 73 ^ -1);
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = 58 ^ 35 ^ (48 ^ 45);
      intConstants[5] = 197 ^ 192;
      intConstants[6] = 0 - 0 + 0 + 8;
   }

   private static boolean isNonZero(int x) {
      return x != 0;
   }

   // Decodes the Base64 input and XORs it with the repeated key.
   private static String xorDecode(String encoded, String key) {
      String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder output = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // Key and text positions start together and advance once per character.
      int keyIndex = intConstants[0];
      char[] chars = decoded.toCharArray();
      int length = chars.length;
      int i = intConstants[0];

      while (isLessThan(i, length)) {
         char c = chars[i];
         // The modulo repeats the key, so a two-character key over four characters uses key
         // characters 0, 1, 0, 1.
         c = (char)(c ^ keyChars[keyIndex % keyChars.length]);
         output.append(c);
         "".length();
         keyIndex++;
         i++;
         "".length();
         if (1 <= 0) {
            return null;
         }
      }

      return String.valueOf(output);
   }

   private static void initStringConstants() {
      // Five slots, each decoded by the helper named on its line.
      stringConstants = new String[intConstants[5]];
      stringConstants[intConstants[0]] = decryptDes("", "");
      stringConstants[intConstants[1]] = decryptCipher("", "");
      stringConstants[intConstants[2]] = xorDecode("", "");
      stringConstants[intConstants[3]] = decryptCipher("", "");
      stringConstants[intConstants[4]] = xorDecode("", "");
   }

   static {
      // Index table first, since the string table's size and slot indexes read from it.
      initIntConstants();
      initStringConstants();
   }
}
