/*
 * Maps a native Discord user record onto a JNA structure with four string fields and gives it
 * value equality. At class load a static initializer fills an integer table, then a string table.
 * The string table is built by decoding stored text with a digest-keyed cipher, DES or a
 * repeating-key XOR pass. The field order and the default string encoding are read from these
 * tables. The integer table has to be filled first, because every index and array size comes from
 * it.
 */
package club.minnced.discord.rpc;

import com.sun.jna.Structure;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class DiscordUser extends Structure
{
    /**
     * JNA lays these fields out in the order FIELD_ORDER gives, so that list has to name these
     * exact fields.
     */
    public String userId, username, discriminator, avatar;

    public DiscordUser()
    {
        // Takes the decoded encoding name from the string table, which the static initializer has
        // already filled.
        this(stringTable[intTable[0]]);
    }

    public DiscordUser(String encoding)
    {
        // The encoding sets how JNA converts these Java strings to and from native char pointers.
        setStringEncoding(encoding);
    }

    @Override
    protected List<String> getFieldOrder()
    {
        // Returns one shared list built at class load, so every instance has the same layout.
        return FIELD_ORDER;
    }

    @Override
    public boolean equals(Object obj)
    {
        if (this == obj)
        {
            return true;
        }
        if (!(obj instanceof DiscordUser))
        {
            return false;
        }

        DiscordUser other = (DiscordUser) obj;
        // The comparison is null-safe, so two users whose four fields are all null are equal.
        return
                Objects.equals(userId, other.userId) &&
                Objects.equals(username, other.username) &&
                Objects.equals(discriminator, other.discriminator) &&
                Objects.equals(avatar, other.avatar);
    }

    @Override
    public int hashCode()
    {
        // Hashes the same four fields that equals compares, so equal users get equal hashes.
        return Objects.hash(userId, username, discriminator, avatar);
    }

    /**
     * Digests the key and uses the digest bytes as the cipher key, then Base64-decodes and
     * decrypts the text and reads the result as UTF-8. Any failure prints the stack trace and
     * returns null, so a table slot can end up null.
     */
    private static String decryptWithDigestKey(String encryptedText, String key)
    {
        try
        {
            MessageDigest shaDigest = MessageDigest.getInstance("");
            byte[] shaKey = shaDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            SecretKeySpec secretKey = new SecretKeySpec(shaKey, "");
            Cipher cipher = Cipher.getInstance("");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] output = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(output, StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String xorDecode(String encryptedText, String key)
    {
        String decoded = new String(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        StringBuilder text = new StringBuilder();
        char[] chars = key.toCharArray();
        int keyIndex = intTable[0];

        for (char c : decoded.toCharArray())
        {
            // The key index wraps modulo the key length, so a short key repeats over longer text.
            text.append((char) (c ^ chars[keyIndex % chars.length]));
            keyIndex++;
        }
        return String.valueOf(text);
    }

    /**
     * Works like decryptWithDigestKey, except that it keeps only part of the digest as the DES
     * key. Failures also return null.
     */
    private static String decryptDes(String encryptedText, String key)
    {
        try
        {
            MessageDigest shaDigest = MessageDigest.getInstance("");
            byte[] shaKey = shaDigest.digest(key.getBytes(StandardCharsets.UTF_8));
            // DES uses only the first bytes of the digest as its key
            SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(shaKey, intTable[6]), "DES");
            Cipher cipher = Cipher.getInstance("DES");

            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] output = cipher.doFinal(Base64.getDecoder().decode(encryptedText.getBytes(StandardCharsets.UTF_8)));
            return new String(output, StandardCharsets.UTF_8);
        } catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    private static String[] stringTable;

    private static int[] intTable;

    private static final List<String> FIELD_ORDER;

    /**
     * The integer table must exist before the string table, and both must exist before the field
     * names are read.
     */
    static
    {
        initIntTable();
        initStringTable();

        // Each slot takes one decoded string from the string table.
        String[] fieldNames = new String[intTable[2]];
        fieldNames[(intTable[0])] = stringTable[(intTable[1])];
        fieldNames[(intTable[1])] = stringTable[intTable[3]];
        fieldNames[(intTable[3])] = stringTable[(intTable[4])];
        fieldNames[(intTable[4])] = stringTable[(intTable[2])];

        // The list is wrapped as unmodifiable so that no caller can change the layout all
        // instances share.
        FIELD_ORDER = Collections.unmodifiableList(Arrays.asList(fieldNames));
    }

    // Decodes the encoding name and the field names at class load
    private static void initStringTable()
    {
        stringTable = new String[intTable[5]];

        stringTable[intTable[0]] = decryptWithDigestKey("", "");
        stringTable[intTable[1]] = decryptDes("", "");
        stringTable[intTable[3]] = decryptDes("", "");
        stringTable[intTable[4]] = decryptDes("", "");
        stringTable[intTable[2]] = xorDecode("", "");
    }

    private static void initIntTable()
    {
        // These values are computed from constant expressions and serve only as indices and sizes
        // for the other tables.
        intTable = new int[7];

        intTable[0] = (0x4a ^ 0x55) & ~(0x99 ^ 0x86);
        intTable[1] = " ".length();
        intTable[2] = 178 + 49 - 98 + 60 ^ 118 + 114 - 176 + 129;
        intTable[3] = "  ".length();
        intTable[4] = 0xC8 ^ 0xCB;
        intTable[5] = 0x7c ^ 7 ^ (0x28 ^ 0x56);
        intTable[6] = 0x47 ^ 0x4f;
    }
}
