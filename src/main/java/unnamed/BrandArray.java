package unnamed;

/** Library-internal (media3 mp4): an immutable array of brand codes. */
public final class BrandArray {
    public static final BrandArray EMPTY = new BrandArray(new int[0]);

    public final int[] values;
    public final int size;

    /**
     * The array is kept, not copied; size is fixed at its length when built.
     */
    public BrandArray(int[] values) {
        this.values = values;
        this.size = values.length;
    }
}
