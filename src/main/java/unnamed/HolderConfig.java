package unnamed;

/** Library-internal: an immutable set of holder settings (two ints around two flags and an int). */
public final class HolderConfig {
    public final int first;
    public final boolean flagA;
    public final boolean flagB;
    public final int second;
    public final int third;

    /**
     * Every field is final and set only here; to change a setting, build a new instance.
     */
    public HolderConfig(int first, boolean flagA, boolean flagB, int second, int third) {
        this.first = first;
        this.flagA = flagA;
        this.flagB = flagB;
        this.second = second;
        this.third = third;
    }
}
