package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class NestedSchemaKey {
    /**
     * Fixed at construction; each chain keeps its own starting number.
     */
    public final int value;

    public NestedSchemaKey(int value) {
        this.value = value;
    }
}
