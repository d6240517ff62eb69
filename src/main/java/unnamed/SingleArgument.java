package unnamed;

/**
 * Innermost value of a library encoder registration chain: the field number it starts from.
 */
public final class SingleArgument {
    public final int value;

    /**
     * Kept as given. No range check is made here.
     */
    public SingleArgument(int value) {
        this.value = value;
    }
}
