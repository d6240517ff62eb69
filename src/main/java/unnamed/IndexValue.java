package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class IndexValue {
    /**
     * The field number the chain starts from; it is fixed at construction.
     */
    public final int value;

    public IndexValue(int value) {
        this.value = value;
    }
}
