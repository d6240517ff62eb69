package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class IndexTag {
    /**
     * The field number the chain starts from; it is fixed at construction.
     */
    public final int value;

    public IndexTag(int value) {
        this.value = value;
    }
}
