package baritone.api;

// Stand-in for Baritone's API (another mod): the provider of the primary Baritone.
public class BaritoneAPI {
    private static final IBaritoneProvider provider = new IBaritoneProvider();

    public static IBaritoneProvider getProvider() {
        return provider;
    }
}
