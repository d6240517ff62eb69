package unnamed;

/**
 * Library factory of configuration, built with a kind.
 */
public final class ConfigFactory {
    public final int kind;

    /**
     * The kind is stored unchecked, and any int is accepted.
     */
    public ConfigFactory(int kind) {
        this.kind = kind;
    }
}
