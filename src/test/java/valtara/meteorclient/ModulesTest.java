/*
 * Tests single modules by switching each on through GameTest.on, adjusting its first setting of a
 * kind, and driving the client through method_1574 ticks, entity moves, attacks or method_1523
 * frames. Assertions read the sent packets, block states, the player's position, velocity and
 * flags, and RenderSystem.displayFps.
 */
package valtara.meteorclient;

import it.unimi.dsi.fastutil.objects.Object2BooleanMap;
import it.unimi.dsi.fastutil.objects.Object2BooleanOpenHashMap;

import com.mojang.blaze3d.systems.RenderSystem;

import org.junit.jupiter.api.Test;

import valtara.meteorclient.settings.BoolSetting;
import valtara.meteorclient.settings.DoubleSetting;
import valtara.meteorclient.settings.EntityTypeListSetting;
import valtara.meteorclient.settings.IntSetting;
import valtara.meteorclient.systems.friends.Friends;
import valtara.meteorclient.systems.modules.Exclusive.SevilaMode;
import valtara.meteorclient.systems.modules.combat.AntiAnchor;
import valtara.meteorclient.systems.modules.combat.AntiHit;
import valtara.meteorclient.systems.modules.movement.AntiLevitation;
import valtara.meteorclient.systems.modules.movement.FastClimb;
import valtara.meteorclient.systems.modules.movement.HighJump;
import valtara.meteorclient.systems.modules.movement.Spider;
import valtara.meteorclient.systems.modules.movement.Sprint;
import valtara.meteorclient.systems.modules.render.UnfocusedCPU;

import net.minecraft.class_1293;
import net.minecraft.class_1294;
import net.minecraft.class_1297;
import net.minecraft.class_1299;
import net.minecraft.class_1309;
import net.minecraft.class_1657;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_2246;
import net.minecraft.class_2338;
import net.minecraft.class_243;
import net.minecraft.class_2482;
import net.minecraft.class_2824;
import net.minecraft.class_2828;
import net.minecraft.class_2848;
import net.minecraft.class_746;
import net.minecraft.client.main.Main;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ModulesTest extends GameTest {
    private class_746 player() {
        return this.mc.field_1724;
    }

    private void sceneForAntiAnchor(boolean anchor, boolean slab) {
        // The anchor goes at (0, 2, 0), leaving (0, 1, 0) as the gap the tests check. The 64 slabs
        // go in hotbar slot 3.
        if (anchor) this.mc.field_1687.method_8501(new class_2338(0, 2, 0), class_2246.field_23152.method_9564());
        if (slab) player().field_7514.method_5447(3, new class_1799(new class_1792(new class_2482(), 0), 64));
    }

    @Test
    void antiAnchorFillsTheGapUnderAnAnchorWithASlab() {
        sceneForAntiAnchor(true, true);
        on(AntiAnchor.class);
        // One tick sets field_3903 on field_3913, sends a class_2848 and then a rotation, fills
        // the gap with the slab and leaves the selected slot back at 0. Pitch -90 is what
        // BlockUtils.place computes for a point straight above the eyes.
        this.mc.method_1574();
        assertTrue(player().field_3913.field_3903);
        assertEquals(2, sent().size());
        assertInstanceOf(class_2848.class, sent().get(0));
        assertEquals(-90f, ((class_2828) sent().get(1)).pitch);
        assertInstanceOf(class_2482.class, this.mc.field_1687.method_8320(new class_2338(0, 1, 0)).method_26204());
        assertEquals(0, player().field_7514.field_7545);
    }

    @Test
    void antiAnchorDoesNothingWithoutASlabOrWithoutAnAnchor() {
        // Each half lacks one precondition: first no slab, then, in a fresh world, no anchor. In
        // both cases no packet is sent, the flag stays off and (0, 1, 0) stays field_10124.
        on(AntiAnchor.class);
        sceneForAntiAnchor(true, false);
        this.mc.method_1574();
        assertTrue(sent().isEmpty());
        Main.newWorld(this.mc);
        sceneForAntiAnchor(false, true);
        this.mc.method_1574();
        assertTrue(sent().isEmpty());
        assertFalse(player().field_3913.field_3903);
        assertSame(class_2246.field_10124, this.mc.field_1687.method_8320(new class_2338(0, 1, 0)).method_26204());
    }

    private void attack(class_1297 target) {
        this.mc.field_1761.method_2918(player(), target);
    }

    @Test
    void antiHitCancelsAttacksOnFriendsAndOnChosenTypes() {
        AntiHit antiHit = on(AntiHit.class);
        // A player named "Friend" is added as a friend, and type field_6051 is ticked in the
        // entity-type setting. Attacking either one sends nothing.
        Friends.get().add("Friend");
        Object2BooleanMap<class_1299<?>> types = new Object2BooleanOpenHashMap<>();
        types.put(class_1299.field_6051, true);
        setting(antiHit.settings, EntityTypeListSetting.class).set(types);
        attack(new class_1657("Friend"));
        attack(new class_1297(class_1299.field_6051));
        assertTrue(sent().isEmpty());
    }

    @Test
    void antiHitLetsANonFriendOfAnotherTypeThrough() {
        on(AntiHit.class);
        class_1657 stranger = new class_1657("Stranger");
        attack(stranger);
        // Any other attack goes through as a class_2824 carrying that target.
        assertSame(stranger, ((class_2824) sent().get(0)).target);
    }

    private static void travel(class_1309 entity, int steps) {
        // Each step calls method_6091 with a zero input vector.
        for (int i = 0; i < steps; i++) entity.method_6091(new class_243(0, 0, 0));
    }

    @Test
    void antiLevitationKeepsThePlayerDownOrLetsItFall() {
        AntiLevitation antiLevitation = on(AntiLevitation.class);
        // With field_5902 applied for 200 ticks and the module on, three steps leave the player at
        // height 0.
        player().method_6092(new class_1293(class_1294.field_5902, 200, 0));
        travel(player(), 3);
        assertEquals(0.0, player().method_23318());

        // With the first BoolSetting on, the player moves like a plain class_1309 with no effect:
        // both end at the same height, below 0.
        setting(antiLevitation.settings, BoolSetting.class).set(true);
        class_1309 falling = new class_1309(class_1299.field_6051);
        travel(player(), 3);
        travel(falling, 3);
        assertEquals(falling.method_23318(), player().method_23318());
        assertTrue(falling.method_23318() < 0);

        // Switched off, the effect acts again, and the player rises from a zeroed velocity.
        antiLevitation.toggle();
        player().method_18800(0, 0, 0);
        double height = player().method_23318();
        travel(player(), 3);
        assertTrue(player().method_23318() > height);
    }

    @Test
    void fastClimbClimbsAtItsSpeedWhileMoving() {
        on(FastClimb.class);
        // climbing, field_5976 and field_3905 of 1 are all set, and one tick makes the vertical
        // velocity 0.2872.
        player().climbing = true;
        player().field_5976 = true;
        player().field_3913.field_3905 = 1;
        this.mc.method_1574();
        assertEquals(0.2872, player().method_18798().field_1351);
    }

    @Test
    void highJumpMultipliesTheJumpVelocity() {
        setting(on(HighJump.class).settings, DoubleSetting.class).set(2.0);
        // The float 0.42 is scaled by the setting 2.0, and the delta allows for float rounding.
        player().method_6043();
        assertEquals(0.42f * 2, player().method_18798().field_1351, 1e-6);
    }

    @Test
    void spiderClimbsWallsAtItsSpeed() {
        setting(on(Spider.class).settings, DoubleSetting.class).set(0.5);
        // With field_5976 set, one tick makes the vertical velocity equal the speed setting, 0.5.
        player().field_5976 = true;
        this.mc.method_1574();
        assertEquals(0.5, player().method_18798().field_1351);
    }

    @Test
    void sprintSprintsMovingForwardOrAlwaysAndStopsWhenSwitchedOff() {
        Sprint sprint = on(Sprint.class);
        BoolSetting whenStationary = setting(sprint.settings, BoolSetting.class);
        // With the option false, a tick at field_6250 0 gives no sprint, and field_6250 1 gives
        // one.
        whenStationary.set(false);
        this.mc.method_1574();
        assertFalse(player().method_5624());
        player().field_6250 = 1;
        this.mc.method_1574();
        assertTrue(player().method_5624());
        // Toggling off stops the sprint at once, without waiting for a tick.
        sprint.toggle();
        assertFalse(player().method_5624());

        player().field_6250 = 0;
        // With the option true, the player sprints after a tick even at field_6250 0.
        whenStationary.set(true);
        sprint.toggle();
        this.mc.method_1574();
        assertTrue(player().method_5624());
    }

    @Test
    void unfocusedCpuLimitsTheFrameRateWhileUnfocused() {
        on(UnfocusedCPU.class);
        // field_1695 is true from newScene and gives 120. Once it is false, the next method_1523
        // call gives 1.
        this.mc.method_1523(true);
        assertEquals(120, RenderSystem.displayFps);
        this.mc.field_1695 = false;
        this.mc.method_1523(true);
        assertEquals(1, RenderSystem.displayFps);
    }

    @Test
    void sevilaModeSpinsTheSentYawAndWraps() {
        SevilaMode sevilaMode = on(SevilaMode.class);
        // The first tick sends yaw 5 and pitch 0.
        this.mc.method_1574();
        assertEquals(5f, ((class_2828) sent().get(0)).yaw);
        assertEquals(0f, ((class_2828) sent().get(0)).pitch);

        // With a step of 100 the yaw reaches 105, and the next step, which would pass 180, is sent
        // as -180.
        setting(sevilaMode.settings, IntSetting.class).set(100);
        this.mc.method_1574();
        this.mc.method_1574();
        assertEquals(105f, ((class_2828) sent().get(1)).yaw);
        assertEquals(-180f, ((class_2828) sent().get(2)).yaw);
    }

    @Test
    void sevilaModePausesForTheItemsItNames() {
        on(SevilaMode.class);
        // field_8287 in slot 0 for one tick, then field_8634 in slot 40 for the next: neither tick
        // sends anything.
        player().field_7514.method_5447(0, new class_1799(class_1802.field_8287, 1));
        this.mc.method_1574();
        player().field_7514.method_5447(0, class_1799.field_8037);
        player().field_7514.method_5447(40, new class_1799(class_1802.field_8634, 1));
        this.mc.method_1574();
        assertTrue(sent().isEmpty());
    }

    @Test
    void aModuleSwitchedOffGetsNoMoreEvents() {
        // on followed by toggle leaves Spider off. With field_5976 set, a tick keeps the vertical
        // velocity at 0, so its handler no longer runs.
        on(Spider.class).toggle();
        player().field_5976 = true;
        this.mc.method_1574();
        assertEquals(0.0, player().method_18798().field_1351);
    }

    @Test
    void resetRestoresTheDefaultAndTheMinimumHolds() {
        DoubleSetting speed = setting(on(Spider.class).settings, DoubleSetting.class);
        // -1.0 is held at the minimum 0.0, and reset returns the default 0.2 from any value.
        speed.set(-1.0);
        assertEquals(0.0, speed.get());
        speed.set(1.0);
        speed.reset();
        assertEquals(0.2, speed.get());
    }
}
