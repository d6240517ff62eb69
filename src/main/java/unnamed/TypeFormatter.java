package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class TypeFormatter {
    public final int value;

    public TypeFormatter(int value) {
        this.value = value;
    }
}
