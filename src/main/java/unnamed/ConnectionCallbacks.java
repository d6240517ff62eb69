package unnamed;

/** Library-internal: connection callbacks that report to the holder they were made for. */
public final class ConnectionCallbacks {
    public final TaggedHolder owner;

    /**
     * The owner is fixed at construction and never changes.
     */
    public ConnectionCallbacks(TaggedHolder owner) {
        this.owner = owner;
    }
}
