package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class ArgumentMarker {
    public final int value;

    /**
     * Stores the starting field number unchanged, with no range check.
     */
    public ArgumentMarker(int value) {
        this.value = value;
    }
}
