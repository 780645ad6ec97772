/*
 * Places a block by swapping in the chosen hotbar slot, optionally sending a rotation toward the
 * block's centre through Rotations, calling method_2896 on mc.field_1761 with a hit result on that
 * position, and then restoring the previous slot.
 */
package valtara.meteorclient.utils.world;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.utils.player.Rotations;

import net.minecraft.class_1268;
import net.minecraft.class_1269;
import net.minecraft.class_1661;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_243;
import net.minecraft.class_3965;
import net.minecraft.class_746;

public class BlockUtils {
    // Places the block held in that hotbar slot at pos, where air is; true when placed.
    public static boolean place(class_2338 pos, class_1268 hand, int slot, boolean rotate, int priority, boolean swing) {
        class_746 player = MeteorClient.mc.field_1724;
        // Slots outside 0-8 and positions that are not air return false before any state changes.
        if (slot < 0 || slot > 8 || !MeteorClient.mc.field_1687.method_8320(pos).method_26215()) return false;
        // The hit point is the block's centre, so pos (3, 64, -2) gives (3.5, 64.5, -1.5).
        class_243 hitPos = new class_243(pos.method_10263() + 0.5, pos.method_10264() + 0.5, pos.method_10260() + 0.5);
        class_1661 inventory = player.field_7514;
        int previousSlot = inventory.field_7545;
        // The slot is swapped in before the use call so that it acts on the chosen stack, and it
        // is put back after the swing.
        inventory.field_7545 = slot;
        if (rotate) {
            double dx = hitPos.field_1352 - player.method_23317();
            double dy = hitPos.field_1351 - player.method_23320();
            double dz = hitPos.field_1350 - player.method_23321();
            // Yaw is atan2(dz, dx) in degrees minus 90, and pitch is the negated elevation angle.
            // A target along +z (dx 0, dz 1) gives yaw 90 - 90 = 0, and one straight above the
            // eyes gives pitch -90.
            Rotations.rotate(Math.toDegrees(Math.atan2(dz, dx)) - 90, -Math.toDegrees(Math.atan2(dy, Math.sqrt(dx * dx + dz * dz))), priority, null);
        }
        // Only the result field_5812 counts as placed. The swing and the slot restore run whatever
        // the result.
        boolean placed = MeteorClient.mc.field_1761.method_2896(player, MeteorClient.mc.field_1687, hand, new class_3965(hitPos, class_2350.field_11036, pos, false)) == class_1269.field_5812;
        if (swing) player.method_6104(hand);
        inventory.field_7545 = previousSlot;
        return placed;
    }
}
