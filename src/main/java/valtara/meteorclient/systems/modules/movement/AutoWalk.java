/*
 * Holds only the Direction enum, with four directions.
 */
package valtara.meteorclient.systems.modules.movement;

public class AutoWalk {
    public enum Direction {
        Forwards,
        Backwards,
        Left,
        Right
    }
}
