package unnamed;

/**
 * Key of a configuration binding; current() is the key of the running process.
 */
public final class ConfigKey {
    private static final ConfigKey CURRENT = new ConfigKey();

    /**
     * Always returns the same instance, and keys compare only by reference.
     */
    public static ConfigKey current() {
        return CURRENT;
    }
}
