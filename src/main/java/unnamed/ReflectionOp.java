package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class ReflectionOp {
    /**
     * The field number the chain starts from, fixed at construction.
     */
    public final int value;

    public ReflectionOp(int value) {
        this.value = value;
    }
}
