/*
 * Registers a chat command that takes one greedy string argument and passes it unchanged to the
 * primary Baritone instance's command manager. The command's name, description and alias, and the
 * argument's name, come from a static string table. The static initializer fills that table when
 * the class loads, using three decoding helpers: XOR over Base64, DES, and a second cipher path.
 * The int index table must be built first, because the string table's size, every slot index and
 * the helpers' cipher settings are all read from it.
 */
package valtara.meteorclient.systems.commands.commands;

import baritone.api.BaritoneAPI;

import com.mojang.brigadier.arguments.StringArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.systems.commands.Command;

import net.minecraft.class_2172;

public class BaritoneCommand extends Command {
   /**
    * Decoded texts, always reached through an index from intConstants; they must be filled before
    * the constructor runs, because super() reads them.
    */
   private static String[] stringConstants;
   /**
    * Index table; its entries serve as array indexes, the command's return value, the cipher mode
    * and the DES key length.
    */
   private static int[] intConstants;

   public BaritoneCommand() {
      // Name, description and a single alias, all taken from the string table.
      super(stringConstants[intConstants[0]], stringConstants[intConstants[1]], new String[]{stringConstants[intConstants[2]]});
   }

   @Override
   public void build(LiteralArgumentBuilder<class_2172> builder) {
      // greedyString takes the rest of the input, spaces included, so a whole Baritone command
      // line arrives as one argument.
      builder.then(argument(stringConstants[intConstants[3]], StringArgumentType.greedyString()).executes(ctx -> {
         String command = ctx.getArgument(stringConstants[intConstants[3]], String.class);
         BaritoneAPI.getProvider().getPrimaryBaritone().getCommandManager().execute(command);
         "".length();
         // intConstants[1] is " ".length(), which is 1, and becomes the Brigadier result of the
         // command.
         return intConstants[1];
      }));
      "".length();
   }

   /**
    * Hashes the UTF-8 key with MessageDigest and keeps only the first intConstants[6] bytes as a
    * DES key. It then Base64-decodes the input, decrypts it and returns the result as UTF-8 text.
    * Any exception is printed and gives null, so a string table slot can end up null.
    */
   private static String decryptDes(String encrypted, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[6]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         // intConstants[2] is "  ".length(), 2, which is the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decodes the Base64 input and XORs it with the repeated key.
   private static String xorDecode(String encoded, String key) {
      String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder output = new StringBuilder();
      char[] keyChars = key.toCharArray();
      // The key position and the text position start together and advance once per character.
      int keyIndex = intConstants[0];
      char[] chars = decoded.toCharArray();
      int length = chars.length;
      int i = intConstants[0];

      while (isLessThan(i, length)) {
         char c = chars[i];
         // The modulo repeats the key; a five-character text with a two-character key uses key
         // characters 0, 1, 0, 1, 0.
         c = (char)(c ^ keyChars[keyIndex % keyChars.length]);
         output.append(c);
         "".length();
         keyIndex++;
         i++;
         "".length();
         if (2 <= 1) {
            return null;
         }
      }

      return String.valueOf(output);
   }

   /**
    * Same decode, decrypt and null-on-failure path as decryptDes, but the whole digest is used as
    * key material with no truncation.
    */
   private static String decryptCipher(String encrypted, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(intConstants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStringConstants() {
      // The table's size comes from intConstants[5], and each slot is filled by whichever helper
      // is named for it.
      stringConstants = new String[intConstants[5]];
      stringConstants[intConstants[0]] = xorDecode("", "");
      stringConstants[intConstants[1]] = decryptDes("", "");
      stringConstants[intConstants[2]] = decryptCipher("", "");
      stringConstants[intConstants[3]] = xorDecode("", "");
      stringConstants[intConstants[4]] = decryptDes("", "");
   }

   private static boolean isLessThan(int x, int y) {
      return x < y;
   }

   private static void initIntConstants() {
      // Seven entries; those built from " ".length() forms are 1, 2 and 3.
      intConstants = new int[7];
      intConstants[0] = (136 ^ 177) & (118 ^ 73 ^ -1);
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = "   ".length();
      intConstants[4] = 9 ^ 13;
      intConstants[5] = 197 ^ 192;
      intConstants[6] = 56 ^ 48;
   }

   static {
      // The index table must exist first, because initStringConstants and the helpers index into
      // it.
      initIntConstants();
      initStringConstants();
   }
}
