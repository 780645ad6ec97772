/*
 * Checks in one test that the registries come out at exact sizes (ten modules, seven commands,
 * seven HUD elements), that one method_1574 call after on(Spider.class) with field_5976 set leaves
 * field_1351 of method_18798 at 0.2, and that method_1574 still runs once field_1687 and
 * field_1724 are null.
 */
package valtara.meteorclient;

import org.junit.jupiter.api.Test;

import valtara.meteorclient.systems.commands.Commands;
import valtara.meteorclient.systems.modules.Modules;
import valtara.meteorclient.systems.modules.movement.Spider;
import valtara.meteorclient.systems.modules.render.hud.HUD;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertEquals;

class StartTest extends GameTest {
    @Test
    void theEntrypointRegistersEverythingAndATickReachesAnActiveModule() {
        // The counts are exact, so adding or removing one module, command or element breaks this
        // line until the number follows.
        assertEquals(10, Modules.get().getAll().size());
        assertEquals(7, Commands.get().getAll().size());
        assertEquals(7, Modules.get().get(HUD.class).elements.size());

        on(Spider.class);
        this.mc.field_1724.field_5976 = true;
        this.mc.method_1574();
        assertEquals(0.2, this.mc.field_1724.method_18798().field_1351);

        // Out of a world the client ticks on, and the module still active gets no tick.
        this.mc.field_1687 = null;
        this.mc.field_1724 = null;
        assertDoesNotThrow(this.mc::method_1574);
    }
}
