package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class IntValueHolder {
    public final int value;

    public IntValueHolder(int value) {
        this.value = value;
    }
}
