package unnamed;

/** One segment of an indeterminate progress indicator (material's ActiveIndicator). */
public final class ActiveIndicator {
    /**
     * Plain mutable fields with no checks; both start at zero.
     */
    public int color;
    public int radius;
}
