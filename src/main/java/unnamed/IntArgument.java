package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class IntArgument {
    public final int value;

    public IntArgument(int value) {
        this.value = value;
    }
}
