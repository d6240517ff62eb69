package unnamed;

/** Library-internal: the shared "none" default value. */
public final class Defaults {
    /**
     * A single shared instance, compared by reference.
     */
    public static final Defaults NONE = new Defaults();
}
