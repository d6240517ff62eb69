package unnamed;

/**
 * Library-internal (Firebase components): gives a discovered component registrar by its class
 * name; the kind says how.
 */
public final class RegistrarEntry {
    public final int kind;
    /**
     * Kept as given; neither field is checked here, and null is kept.
     */
    public final Object value;

    public RegistrarEntry(int kind, Object value) {
        this.kind = kind;
        this.value = value;
    }
}
