package valtara.meteorclient.systems.modules.Exclusive;

import com.mojang.brigadier.arguments.IntegerArgumentType;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import valtara.meteorclient.systems.commands.Command;

import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2172;
import net.minecraft.class_2873;
import net.minecraft.class_310;
import net.minecraft.class_481;

public class Count extends Command {
    /**
     * Decoded strings used by the constructor and by build, filled by initStringTable and always
     * read through an index taken from intTable.
     */
    private static String[] stringTable;
    /**
     * Integer constants used as array indexes, the cipher mode, the DES key length and the
     * argument bounds throughout the class.
     */
    private static int[] intTable;

    static {
        // intTable has to be built first, because initStringTable sizes and indexes stringTable
        // with its entries.
        initIntTable();
        initStringTable();
    }

    /**
     * Base64-decodes the input as UTF-8 text, then XORs each character with the key character at
     * the same position modulo the key length, so a three-character key repeats every three
     * characters.
     */
    private static String xorDecode(String encoded, String key) {
        encoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder stringBuilder = new StringBuilder();
        char[] keyChars = key.toCharArray();
        // keyIndex and i start from the same value and advance together, so the key position
        // tracks the character position.
        int keyIndex = intTable[0];
        char[] chars = encoded.toCharArray();
        int length = chars.length;
        int i = intTable[0];
        while (isLessThan(i, length)) {
            char ch = chars[i];
            stringBuilder.append((char)(ch ^ keyChars[keyIndex % keyChars.length]));
            keyIndex++;
            i++;
        }
        return String.valueOf(stringBuilder);
    }

    private static String decryptDes(String encoded, String key) {
        try {
            // The key is a digest of the key text cut to intTable[6] bytes before DES uses it.
            SecretKeySpec secretKeySpec = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), intTable[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");
            // Cipher.DECRYPT_MODE is 2, the value intTable[2] holds.
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    private static void initStringTable() {
        // Slots not assigned below stay null.
        stringTable = new String[intTable[5]];
        stringTable[intTable[0]] = decryptKeyed("", "");
        stringTable[intTable[1]] = decryptDes("", "");
        stringTable[intTable[2]] = xorDecode("", "");
        stringTable[intTable[4]] = xorDecode("", "");
    }

    private static void initIntTable() {
        intTable = new int[7];
        intTable[0] = (20 + 6 - 24 + 149 ^ 129 + 24 - 68 + 72) & (19 + 21 - -8 + 105 ^ 34 + 76 - 27 + 64 ^ -1);
        intTable[1] = 1;
        intTable[2] = 0 + 1 + 0 + 1;
        intTable[3] = (5 ^ 0x3B) + (0xC7 ^ 0x8F) - (0x32 ^ 0x5) + (0xF5 ^ 0xC5);
        intTable[4] = 0 + 1 + 1 + 1;
        intTable[5] = 0x36 ^ 0x32;
        intTable[6] = 0x3B ^ 0x33;
    }

    @Override
    public void build(LiteralArgumentBuilder<class_2172> builder) {
        // Brigadier rejects values outside intTable[1] to intTable[3] inclusive before the handler
        // runs.
        builder.then(argument(stringTable[intTable[2]], IntegerArgumentType.integer(intTable[1], intTable[3])).executes(context -> {
            class_310 client = class_310.method_1551();
            // Compares the item of the method_6047 stack with class_1802.field_8162 by reference;
            // on a match nothing is changed or sent.
            if (isSameReference(client.field_1724.method_6047().method_7909(), class_1802.field_8162))
                return intTable[1];
            class_1799 stack = client.field_1724.method_6047();
            // The chosen count is set on the stack before that stack goes into the packet.
            stack.method_7939(context.getArgument(stringTable[intTable[4]], Integer.class));
            // The packet carries the slot id that Ezz.invIndexToSlotId returns for field_7545,
            // together with the changed stack, and is sent through field_3944.
            client.field_1724.field_3944.method_2883(new class_2873(Ezz.invIndexToSlotId(client.field_1724.field_7514.field_7545), stack));
            // A class_481 screen opens only after the packet has been sent.
            client.method_1507(new class_481(client.field_1724));
            // 1 is Brigadier's usual success value.
            return intTable[1];
        }));
    }

    private static String decryptKeyed(String encoded, String key) {
        try {
            // The same steps as decryptDes, except that the whole digest becomes the key.
            SecretKeySpec secretKeySpec = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            Cipher cipher = Cipher.getInstance("");
            cipher.init(intTable[2], secretKeySpec);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception exception) {
            exception.printStackTrace();
            return null;
        }
    }

    public Count() {
        // Passes the stringTable entries at intTable[0] and intTable[1] and a new String array of
        // length intTable[0] to Command's constructor.
        super(stringTable[intTable[0]], stringTable[intTable[1]], new String[intTable[0]]);
    }

    private static boolean isLessThan(int left, int right) {
        return (left < right);
    }

    private static boolean isSameReference(Object first, Object second) {
        return (first == second);
    }
}
