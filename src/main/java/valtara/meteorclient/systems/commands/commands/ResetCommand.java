/*
 * Registers a chat command with subcommands that reset module settings or keybinds, either for one
 * chosen module or for every registered module, plus a subcommand that only prints an info
 * message. All command names, argument names and messages come from a static string table. That
 * table is filled when the class loads, with each entry decoded by one of three Base64-plus-cipher
 * helpers. The constructor and build both index into it, so it must be filled before either runs.
 */
package valtara.meteorclient.systems.commands.commands;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.systems.commands.Command;
import valtara.meteorclient.systems.commands.arguments.ModuleArgumentType;
import valtara.meteorclient.systems.modules.Module;
import valtara.meteorclient.systems.modules.Modules;
import valtara.meteorclient.utils.player.ChatUtils;

import net.minecraft.class_2172;

public class ResetCommand extends Command {
   // Decoded once when the class is loaded
   private static String[] strings;

   static {
      // Static initializers run before any constructor, so strings[0] and strings[1] already exist
      // when the super call below reads them.
      initStrings();
   }

   public ResetCommand() {
      // The empty array passes no aliases to the base command.
      super(strings[0], strings[1], new String[0]);
   }

   @Override
   public void build(LiteralArgumentBuilder<class_2172> builder) {
      // The first literal branches two ways: a module argument resets that one module, or a second
      // literal resets every module. The keybind literal below follows the same pattern.
      builder.then(
            this.literal(strings[2])
               .then(
                  this.argument(strings[3], ModuleArgumentType.module())
                     .executes(context -> {
                        Module module = context.getArgument(strings[13], Module.class);
                        // Settings are held as groups, and each group is iterated, so every
                        // setting of the module goes back to its default.
                        module.settings.forEach(group -> group.forEach(Setting::reset));
                        // Brigadier takes the returned int as the command result, and 1 marks a
                        // single success.
                        return 1;
                     })
               )
               .then(
                  this.literal(strings[4]).executes(context -> {
                     // This is the same nested group-and-setting reset as above, applied to every
                     // module the registry returns.
                     Modules.get().getAll().forEach(m -> m.settings.forEach(group -> group.forEach(Setting::reset)));
                     return 1;
                  })
               )
         )
         .then(this.literal(strings[5]).executes(context -> {
            ChatUtils.info(strings[12]);
            return 1;
         }))
         .then(
            this.literal(strings[6])
               .then(this.argument(strings[7], ModuleArgumentType.module()).executes(context -> {
                  Module module = context.getArgument(strings[9], Module.class);
                  // The module's keybind is reassigned with the same arguments the all-modules
                  // branch uses, so both paths leave keybinds in the same state.
                  module.keybind.set(true, -1);
                  ChatUtils.prefixInfo(
                     strings[10],
                     strings[11]
                  );
                  return 1;
               }))
               .then(this.literal(strings[8]).executes(context -> {
                  Modules.get().getAll().forEach(m -> m.keybind.set(true, -1));
                  return 1;
               }))
         );
   }

   private static void initStrings() {
      // The 14 slots match indices 0 to 13 read by the constructor and build. A helper that fails
      // stores null in its slot instead of stopping class loading.
      strings = new String[14];
      strings[0] = decryptDes("", "");
      strings[1] = decryptDigestCipher("", "");
      strings[2] = decryptDigestCipher("", "");
      strings[3] = decryptDes("", "");
      strings[4] = decryptXor("", "");
      strings[5] = decryptDigestCipher("", "");
      strings[6] = decryptXor("", "");
      strings[7] = decryptDes("", "");
      strings[8] = decryptXor("", "");
      strings[9] = decryptDes("", "");
      strings[10] = decryptDigestCipher("", "");
      strings[11] = decryptXor("", "");
      strings[12] = decryptDes("", "");
      strings[13] = decryptDigestCipher("", "");
   }

   // Base64-decodes the input and XORs it with the repeating key
   private static String decryptXor(String encoded, String key) {
      encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
      StringBuilder result = new StringBuilder();
      char[] keyChars = key.toCharArray();
      int keyIndex = 0;
      for (char c : encoded.toCharArray()) {
         // The key repeats through the modulo. With a 3-character key, the fifth character
         // (keyIndex 4) is XORed with keyChars[1], since 4 % 3 = 1.
         result.append((char) (c ^ keyChars[keyIndex % keyChars.length]));
         keyIndex++;
      }
      return String.valueOf(result);
   }

   // Decrypts Base64 input with a key taken from the digest of the given key string
   private static String decryptDigestCipher(String encoded, String key) {
      try {
         // The whole digest output becomes the key bytes. Any failure is caught below, printed,
         // and turned into null.
         SecretKeySpec keySpec = new SecretKeySpec(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), "");
         Cipher cipher = Cipher.getInstance("");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   // Decrypts Base64 input with DES, keyed by the first 8 bytes of the key string's digest
   private static String decryptDes(String encoded, String key) {
      try {
         // Arrays.copyOf keeps only the first 8 digest bytes, which is the DES key length, and
         // would zero-pad a shorter digest.
         SecretKeySpec keySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("")
               .digest(key.getBytes(StandardCharsets.UTF_8)), 8), "DES");
         // A bare "DES" transformation leaves the mode and padding to the provider's defaults.
         Cipher cipher = Cipher.getInstance("DES");
         cipher.init(Cipher.DECRYPT_MODE, keySpec);
         return new String(cipher.doFinal(Base64.getDecoder()
               .decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }
}
