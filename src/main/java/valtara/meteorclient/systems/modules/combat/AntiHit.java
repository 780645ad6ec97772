/*
 * Blocks the local player's attacks: an attack-entity handler cancels the event when the target is
 * a class_1657 that Friends declines to let be attacked, or when the target's entity type is a key
 * in a configured list. The module's name, description and setting labels come from a static
 * string table, and the static initializer fills it through three decoding helpers before any
 * instance is built. Those helpers and the table read indices, sizes and modes from a small static
 * int table, so that table must be filled first.
 */
package valtara.meteorclient.systems.modules.combat;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import meteordevelopment.orbit.EventHandler;

import valtara.meteorclient.events.entity.player.AttackEntityEvent;
import valtara.meteorclient.settings.BoolSetting;
import valtara.meteorclient.settings.EntityTypeListSetting;
import valtara.meteorclient.settings.Setting;
import valtara.meteorclient.settings.SettingGroup;
import valtara.meteorclient.systems.friends.Friends;
import valtara.meteorclient.systems.modules.Categories;
import valtara.meteorclient.systems.modules.Module;
import valtara.meteorclient.systems.modules.Modules;

import net.minecraft.class_1299;
import net.minecraft.class_1657;

public class AntiHit extends Module {
    private final SettingGroup sgGeneral = this.settings.getDefaultGroup();

    private final Setting<Boolean> antiFriendHit;

    /**
     * Only whether an entity type is present as a key matters to the attack handler; the boolean
     * stored against it is never read.
     */
    private final Setting<Object2BooleanMap<class_1299<?>>> entities;

    // Decoded names and descriptions, indexed through intTable
    private static String[] stringTable;
    /**
     * Holds the indices, table size, cipher mode and key length used by every other static member,
     * so it must be filled before any of them run.
     */
    private static int[] intTable;

    private static void initIntTable() {
        intTable = new int[8];
        AntiHit.intTable[0] = (8 ^ 0x2b) & ~(0x1a ^ 0x39);
        AntiHit.intTable[1] = " ".length();
        AntiHit.intTable[2] = "  ".length();
        AntiHit.intTable[3] = "   ".length();
        AntiHit.intTable[4] = 22 + 11 - 2 + 108 ^ 74 + 21 - 91 + 139;
        AntiHit.intTable[5] = 0xa7 ^ 0xa2;
        AntiHit.intTable[6] = 76 + 32 - 43 + 91 ^ 139 + 3 - 81 + 93;
        AntiHit.intTable[7] = 0x2c ^ 0x24;
    }

    private static void initStringTable() {
        // The array length comes from intTable[6], and each slot is filled by one of the three
        // decoders; a decoder failure leaves null in that slot.
        stringTable = new String[AntiHit.intTable[6]];
        AntiHit.stringTable[AntiHit.intTable[0x83 ^ 0x83]] = decryptCipher("", "");
        AntiHit.stringTable[AntiHit.intTable[0x31 ^ 0x30]] = decryptCipher("", "");
        AntiHit.stringTable[AntiHit.intTable[0x26 ^ 0x24]] = decodeXorString("", "");
        AntiHit.stringTable[AntiHit.intTable[3]] = decryptCipher("", "");
        AntiHit.stringTable[AntiHit.intTable[4]] = decodeXorString("", "");
        AntiHit.stringTable[AntiHit.intTable[5]] = decryptDes("", "");
    }

    private static String decryptCipher(final String encrypted, final String key) {
        try {
            // The key string is hashed and the digest bytes become the secret key, so any key
            // string yields a key of the digest's fixed size.
            final SecretKeySpec secretKey = new SecretKeySpec(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), "");
            final Cipher cipher = Cipher.getInstance("");
            cipher.init(AntiHit.intTable[0x68 ^ 0x6A], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            // Failures are printed and swallowed, so the caller receives null instead of an
            // exception.
            return null;
        }
    }

    private static String decodeXorString(final String encoded, final String key) {
        final String decoded = new String(Base64.getDecoder().decode(encoded.getBytes(StandardCharsets.UTF_8)), StandardCharsets.UTF_8);
        final StringBuilder sb = new StringBuilder();
        final char[] keyChars = key.toCharArray();
        int keyIndex = AntiHit.intTable[0x9F ^ 0x9F];
        final char[] chars = decoded.toCharArray();
        final int length = chars.length;
        int i = AntiHit.intTable[0xAC ^ 0xAC];
        while (isLessThan(i, length)) {
            // keyIndex advances in step with i, so the key repeats every keyChars.length
            // characters; with a three-character key, characters three positions apart are XORed
            // with the same key character.
            sb.append((char) (chars[i] ^ keyChars[keyIndex % keyChars.length]));
            ++keyIndex;
            ++i;
        }
        return String.valueOf(sb);
    }

    private static String decryptDes(final String encrypted, final String key) {
        try {
            // Arrays.copyOf cuts the digest to the length in intTable[7], padding with zeros if
            // the digest were shorter.
            final SecretKeySpec secretKey = new SecretKeySpec(Arrays.copyOf(MessageDigest.getInstance("").digest(key.getBytes(StandardCharsets.UTF_8)), AntiHit.intTable[7]), "DES");
            final Cipher cipher = Cipher.getInstance("DES");
            cipher.init(AntiHit.intTable[0xC3 ^ 0xC1], secretKey);
            return new String(cipher.doFinal(Base64.getDecoder().decode(encrypted.getBytes(StandardCharsets.UTF_8))), StandardCharsets.UTF_8);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    public AntiHit() {
        // Reads stringTable, which the static block has already filled by the time any instance is
        // constructed.
        super(Categories.Combat, AntiHit.stringTable[AntiHit.intTable[0]], AntiHit.stringTable[AntiHit.intTable[1]]);
        this.antiFriendHit = this.sgGeneral.add(new BoolSetting.Builder().name(AntiHit.stringTable[AntiHit.intTable[2]]).description(AntiHit.stringTable[AntiHit.intTable[3]]).defaultValue(AntiHit.intTable[1] != 0).build());
        this.entities = this.sgGeneral.add(new EntityTypeListSetting.Builder().name(AntiHit.stringTable[AntiHit.intTable[4]]).description(AntiHit.stringTable[AntiHit.intTable[5]]).defaultValue(new Object2BooleanOpenHashMap(AntiHit.intTable[0])).onlyAttackable().build());
    }

    @EventHandler(priority = 100)
    private void onAttackEntity(final AttackEntityEvent attackEntityEvent) {
        // Because && short-circuits, the cast to class_1657 only runs after the instanceof check
        // has passed.
        if (isNonZero(this.antiFriendHit.get() ? 1 : 0) && isNonZero(attackEntityEvent.entity instanceof class_1657 ? 1 : 0) && isZero(Friends.get().attack((class_1657) attackEntityEvent.entity) ? 1 : 0)) {
            attackEntityEvent.cancel();
        }
        // The two checks are independent, so either can cancel the attack; the value from
        // method_5864 is looked up as a key in the configured map.
        if (isNonZero(Modules.get().isActive(AntiHit.class) ? 1 : 0) && isNonZero(this.entities.get().containsKey(attackEntityEvent.entity.method_5864()) ? 1 : 0)) {
            attackEntityEvent.cancel();
        }
    }

    static {
        // initIntTable must come first because initStringTable and the decoders index into
        // intTable.
        initIntTable();
        initStringTable();
    }

    /**
     * The attack handler turns each boolean into 1 or 0 and tests it back through these helpers,
     * which gives the same result as testing the boolean directly.
     */
    private static boolean isNonZero(final int n) {
        return n != 0;
    }

    private static boolean isLessThan(final int n, final int n2) {
        return n < n2;
    }

    private static boolean isZero(final int n) {
        return n == 0;
    }
}
