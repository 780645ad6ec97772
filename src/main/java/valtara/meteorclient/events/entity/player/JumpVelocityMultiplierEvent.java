/*
 * Carries the local player's jump multiplier; handlers overwrite multiplier in place and
 * EntityMixin returns whatever value is left.
 */
package valtara.meteorclient.events.entity.player;

public class JumpVelocityMultiplierEvent {
    public float multiplier;

    public JumpVelocityMultiplierEvent(float multiplier) {
        this.multiplier = multiplier;
    }
}
