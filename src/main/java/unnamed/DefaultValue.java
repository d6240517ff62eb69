package unnamed;

/**
 * Library default value, built with its number.
 */
public final class DefaultValue {
    public final int value;

    /**
     * The number is stored as given, with no range enforced.
     */
    public DefaultValue(int value) {
        this.value = value;
    }
}
