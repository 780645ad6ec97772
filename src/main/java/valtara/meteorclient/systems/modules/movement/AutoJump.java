/*
 * Holds only the JumpWhen enum: Sprinting, Walking or Always.
 */
package valtara.meteorclient.systems.modules.movement;

public class AutoJump {
    public enum JumpWhen {
        Sprinting,
        Walking,
        Always
    }
}
