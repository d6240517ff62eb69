package unnamed;

/** Where the keyboard's Next goes on the marks sheet: a visible row's index and which field. */
public final class NextRowTarget {
    public final int index;
    /**
     * true targets the theory mark field, false the row's other field.
     */
    public final boolean theory;

    public NextRowTarget(int index, boolean theory) {
        this.index = index;
        this.theory = theory;
    }
}
