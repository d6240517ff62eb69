package unnamed;

/** Library-internal (Firebase components): the provider of nothing that a deferred one starts with. */
public final class DeferredProviders {
    /**
     * Always supplies null until a deferred provider receives its delegate.
     */
    public static final ValueProvider EMPTY = () -> null;
}
