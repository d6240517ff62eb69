package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class ClassResolver {
    public final int value;

    /**
     * Stored unchanged; the chain's registration starts at this field number.
     */
    public ClassResolver(int value) {
        this.value = value;
    }
}
