/*
 * Holds only the Mode enum, with two values, Flight and Jump.
 */
package valtara.meteorclient.systems.modules.movement;

public class AntiVoid {
    public enum Mode {
        Flight,
        Jump
    }
}
