package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class SchemaTypeKey {
    public final int value;

    public SchemaTypeKey(int value) {
        // Stored unchecked; any int, including zero or negative, is accepted.
        this.value = value;
    }
}
