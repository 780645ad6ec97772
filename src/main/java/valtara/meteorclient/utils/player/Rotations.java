package valtara.meteorclient.utils.player;

import meteordevelopment.orbit.EventHandler;

import valtara.meteorclient.MeteorClient;
import valtara.meteorclient.events.world.TickEvent;

import net.minecraft.class_2828;
import net.minecraft.class_746;

public class Rotations {
    // The highest priority sent in this tick.
    private static int tickPriority = Integer.MIN_VALUE;

    // Sends the rotation to the server without turning the player's view, then runs the callback. Within a
    // tick a rotation of lower priority than one already sent is not sent.
    public static void rotate(double yaw, double pitch, int priority, Runnable callback) {
        if (priority >= tickPriority) {
            tickPriority = priority;
            class_746 player = MeteorClient.mc.field_1724;
            player.field_3944.method_2883(new class_2828.class_2831((float) yaw, (float) pitch, player.field_5952));
        }
        if (callback != null) callback.run();
    }

    public static void rotate(double yaw, double pitch) {
        rotate(yaw, pitch, 0, null);
    }

    @EventHandler(priority = 200)
    private void onTick(TickEvent.Pre event) {
        tickPriority = Integer.MIN_VALUE;
    }
}
