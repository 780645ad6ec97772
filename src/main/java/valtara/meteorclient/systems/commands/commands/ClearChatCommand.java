/*
 * Registers a command with no arguments that calls mc.field_1705.method_1743().method_1808 with
 * false and reports success. Its name and description come from a two-slot string table. The
 * static initializer decodes that table, one slot with a Blowfish helper and one with a DES
 * helper. It does this after building the four-entry index table the helpers read.
 */
package valtara.meteorclient.systems.commands.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.systems.commands.Command;

import net.minecraft.class_2172;

public class ClearChatCommand extends Command {
   /**
    * Holds the command's name and description; it must be filled before the constructor runs.
    */
   private static String[] stringConstants;
   private static int[] intConstants;

   @Override
   public void build(LiteralArgumentBuilder<class_2172> builder) {
      builder.executes(context -> {
         // The argument is written as 0 != 0, which is false.
         mc.field_1705.method_1743().method_1808(0 != 0);
         // Returns 1, from " ".length().
         return intConstants[1];
      });
      "".length();
   }

   public ClearChatCommand() {
      // There are no explicit aliases; the array's size comes from intConstants[0].
      super(stringConstants[intConstants[0]], stringConstants[intConstants[1]], new String[intConstants[0]]);
   }

   /**
    * Hashes the UTF-8 key and uses the full digest as a Blowfish key. It Base64-decodes and
    * decrypts the input and returns UTF-8 text, or prints the exception and returns null.
    */
   private static String decryptBlowfish(String encrypted, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "Blowfish");
         Cipher cipher = Cipher.getInstance("Blowfish");
         // 2 is the value of Cipher.DECRYPT_MODE.
         cipher.init(intConstants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initStringConstants() {
      // The size is intConstants[2], which is 2: one slot for the name and one for the
      // description.
      stringConstants = new String[intConstants[2]];
      stringConstants[intConstants[0]] = decryptBlowfish("", "");
      stringConstants[intConstants[1]] = decryptDes("", "");
   }

   /**
    * Same path as decryptBlowfish, but it uses DES with the digest cut to intConstants[3] bytes.
    */
   private static String decryptDes(String encrypted, String key) {
      try {
         SecretKeySpec secretKey = new SecretKeySpec(
            Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intConstants[3]), "DES"
         );
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(intConstants[2], secretKey);
         return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   private static void initIntConstants() {
      // Four entries; the " ".length() forms give 1 and 2.
      intConstants = new int[4];
      intConstants[0] = (4 ^ 39) & (171 ^ 136 ^ -1);
      intConstants[1] = " ".length();
      intConstants[2] = "  ".length();
      intConstants[3] = 73 ^ 125 ^ (121 ^ 69);
   }

   static {
      // Index table first, because the string table's size, slots and cipher mode read from it.
      initIntConstants();
      initStringConstants();
   }
}
