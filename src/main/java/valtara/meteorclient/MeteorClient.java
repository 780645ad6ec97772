/*
 * Client entry point: on initialization it takes the class_310 instance from class_310.method_1551
 * into the static mc, subscribes a Rotations object to the shared event bus, then builds the
 * module registry and the command registry.
 */
package valtara.meteorclient;

import meteordevelopment.orbit.EventBus;

import net.fabricmc.api.ClientModInitializer;

import valtara.meteorclient.systems.commands.Commands;
import valtara.meteorclient.systems.modules.Modules;
import valtara.meteorclient.utils.player.Rotations;

import net.minecraft.class_310;

public class MeteorClient implements ClientModInitializer {
    public static final EventBus EVENT_BUS = new EventBus();
    public static class_310 mc;

    @Override
    public void onInitializeClient() {
        // mc has to be set first, because Module and Command copy MeteorClient.mc in their field
        // initializers; building them before this line would leave their mc null.
        mc = class_310.method_1551();
        // Rotations stays subscribed for the whole session, unlike modules, which subscribe only
        // while they are active.
        EVENT_BUS.subscribe(new Rotations());
        new Modules();
        new Commands();
    }
}
