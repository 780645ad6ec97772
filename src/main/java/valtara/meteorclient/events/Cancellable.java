/*
 * Base for events a handler can veto: cancel sets a flag that nothing clears, and whoever posted
 * the event reads isCancelled after the post.
 */
package valtara.meteorclient.events;

public class Cancellable {
    private boolean cancelled;

    public void cancel() {
        this.cancelled = true;
    }

    public boolean isCancelled() {
        return this.cancelled;
    }
}
