package unnamed;

/** The key of one camera use case option, by its CameraX id. */
public final class OptionKey {
    /**
     * Equality isn't overridden, so map lookups need this same instance.
     */
    public final String id;

    public OptionKey(String id) {
        this.id = id;
    }
}
