package unnamed;

/** Library-internal: wraps the registry an ActionHandler is built with. */
public final class HostWrapper {
    /**
     * The registry the ActionHandler is built with; it is final and is never replaced after
     * construction.
     */
    public final Registry registry;

    public HostWrapper(Registry registry) {
        this.registry = registry;
    }
}
