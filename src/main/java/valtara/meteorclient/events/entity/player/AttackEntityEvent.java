/*
 * Posted with the target before class_636.method_2918 runs; ClientPlayerInteractionManagerMixin
 * cancels that method when any handler cancels this event.
 */
package valtara.meteorclient.events.entity.player;

import valtara.meteorclient.events.Cancellable;

import net.minecraft.class_1297;

public class AttackEntityEvent extends Cancellable {
    public final class_1297 entity;

    public AttackEntityEvent(class_1297 entity) {
        this.entity = entity;
    }
}
