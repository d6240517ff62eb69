package unnamed;

/**
 * Library marker object with a name, built with a kind (kind 4: a kotlinx.coroutines Symbol).
 */
public final class NamedMarker {
    /**
     * No equals is defined, so two markers with the same name are never equal.
     */
    public final String name;
    public final int kind;

    public NamedMarker(String name, int kind) {
        this.name = name;
        this.kind = kind;
    }
}
