/*
 * Posted as Pre at the head and as Post at the tail of class_310.method_1574, each only while
 * Utils.canUpdate holds.
 */
package valtara.meteorclient.events.world;

public class TickEvent {
    public static class Pre extends TickEvent {
    }

    public static class Post extends TickEvent {
    }
}
