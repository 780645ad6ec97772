/*
 * Tests the HUD elements by switching one on, along with the HUD module, and rendering a frame
 * through method_1753 of mc.field_1705. The test then reads back the strings the text renderer
 * drew and the stacks the item renderer drew. GameTest deactivates every element and clears both
 * drawn lists first, so a frame shows only the elements a test switched on.
 */
package valtara.meteorclient;

import org.junit.jupiter.api.Test;

import valtara.meteorclient.systems.modules.Modules;
import valtara.meteorclient.systems.modules.render.hud.HUD;
import valtara.meteorclient.systems.modules.render.hud.modules.BreakingBlockHud;
import valtara.meteorclient.systems.modules.render.hud.modules.CrystalHud;
import valtara.meteorclient.systems.modules.render.hud.modules.DurabilityHud;
import valtara.meteorclient.systems.modules.render.hud.modules.HudElement;
import valtara.meteorclient.systems.modules.render.hud.modules.ObsidianHud;
import valtara.meteorclient.systems.modules.render.hud.modules.PingHud;
import valtara.meteorclient.systems.modules.render.hud.modules.PotionTimersHud;
import valtara.meteorclient.systems.modules.render.hud.modules.ServerHud;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_4587;
import net.minecraft.class_640;
import net.minecraft.class_642;
import net.minecraft.class_918;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

// Each element switched on with the HUD; a frame rendered through the in-game HUD; what the renderers drew.
class HudTest extends GameTest {
    /**
     * The HUD module is toggled only when off, so calling show for two elements keeps it on.
     */
    private <T extends HudElement> T show(Class<T> type) {
        HUD hud = Modules.get().get(HUD.class);
        if (!hud.isActive()) hud.toggle();
        for (HudElement element : hud.elements) {
            if (type.isInstance(element)) {
                element.active = true;
                return type.cast(element);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    private List<String> frame() {
        // Returns the text renderer's list itself, so strings from earlier frames stay in it
        // unless cleared.
        this.mc.field_1705.method_1753(new class_4587(), 1.0f);
        return this.mc.field_1772.drawn;
    }

    // A two-part element draws its left text (hidden: null here) and then its right one.
    private String right() {
        List<String> drawn = frame();
        // Exactly two strings means that only the one shown element drew.
        assertEquals(2, drawn.size());
        return drawn.get(1);
    }

    @Test
    void breakingBlockShowsItsPreviewWithoutAWorld() {
        show(BreakingBlockHud.class);
        // With field_1687 null the element still draws two strings, "null" and an empty one.
        this.mc.field_1687 = null;
        assertEquals(Arrays.asList("null", ""), frame());
    }

    private void totalIsDrawn(Class<? extends HudElement> type, class_1792 item) {
        // Three in slot 4 and two in slot 20 make the total 5 that the element must show.
        this.mc.field_1724.field_7514.method_5447(4, new class_1799(item, 3));
        this.mc.field_1724.field_7514.method_5447(20, new class_1799(item, 2));
        HudElement element = show(type);
        // The item is drawn at scale 2.0, so box.x 10 becomes x 5 in scaled space.
        element.box.x = 10;
        frame();
        // Only the first drawn stack is checked. It carries the total as its count, and the count
        // text "5" is the only string drawn.
        class_918.Drawn drawn = this.mc.field_1742.drawn.get(0);
        assertSame(item, drawn.stack.method_7909());
        assertEquals(5, drawn.stack.method_7947());
        assertEquals(2.0, drawn.scale);
        assertEquals(5, drawn.x);
        assertEquals(Collections.singletonList("5"), this.mc.field_1772.drawn);
        assertEquals(32.0, element.box.getWidth());
        assertEquals(32.0, element.box.getHeight());
    }

    @Test
    void crystalsShowTheTotalCount() {
        totalIsDrawn(CrystalHud.class, class_1802.field_8301);
    }

    @Test
    void obsidianShowsTheTotalCount() {
        totalIsDrawn(ObsidianHud.class, class_1802.field_8281);
    }

    @Test
    void crystalsShowNothingWithoutAny() {
        show(CrystalHud.class);
        frame();
        // With none of the item in the inventory, no stack is drawn at all.
        assertTrue(this.mc.field_1742.drawn.isEmpty());
    }

    @Test
    void durabilityShowsWhatIsLeftOfTheHeldItem() {
        // The held item is built with 250 and damaged by 40, so the element shows 250 - 40 = 210.
        class_1799 sword = new class_1799(new class_1792(null, 250), 1);
        sword.method_7974(40);
        this.mc.field_1724.field_7514.method_5447(0, sword);
        show(DurabilityHud.class);
        assertEquals("210", right());
    }

    @Test
    void pingShowsTheLatency() {
        // The latency comes from the player-list entry keyed by the player's method_5667 value,
        // here 42.
        this.mc.method_1562().playerList.put(this.mc.field_1724.method_5667(), new class_640(42));
        show(PingHud.class);
        assertEquals("42", right());
    }

    @Test
    void durabilityAndPingFallBackWithoutAnItemOrAnEntry() {
        show(DurabilityHud.class);
        show(PingHud.class);
        // With no held item and no list entry, each element falls back to the pair "null" and "",
        // giving four strings.
        assertEquals(Arrays.asList("null", "", "null", ""), frame());
    }

    @Test
    void potionTimersDrawNoLineWithoutAnEffect() {
        PotionTimersHud potionTimers = show(PotionTimersHud.class);
        // No active effect means no text and a box of zero width.
        assertTrue(frame().isEmpty());
        assertEquals(0.0, potionTimers.box.getWidth());
    }

    @Test
    void serverShowsTheWorldNameOrTheAddress() {
        show(ServerHud.class);
        assertEquals("New World", right());
        // The list is cleared because right expects exactly two strings and frame adds to the same
        // list.
        this.mc.field_1772.drawn.clear();
        // With the server nulled and a server entry set, the element shows the entry's address
        // instead of the world name.
        this.mc.server = null;
        this.mc.currentServerEntry = new class_642("Server", "play.example.net", false);
        assertEquals("play.example.net", right());
    }

    @Test
    void anElementSwitchedOffDrawsNothing() {
        // The HUD module stays on, yet an inactive element draws nothing.
        show(ServerHud.class).active = false;
        assertTrue(frame().isEmpty());
    }
}
