package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class TagValue {
    /**
     * This is the fixed field number the chain's numbering starts from.
     */
    public final int value;

    public TagValue(int value) {
        this.value = value;
    }
}
