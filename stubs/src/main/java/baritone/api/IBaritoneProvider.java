package baritone.api;

// Stand-in for Baritone's IBaritoneProvider: one Baritone.
public class IBaritoneProvider {
    private final IBaritone primary = new IBaritone();

    public IBaritone getPrimaryBaritone() {
        return this.primary;
    }
}
