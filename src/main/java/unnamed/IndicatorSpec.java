package unnamed;

/** A progress indicator's spec (material's BaseProgressIndicatorSpec): its colors and size. */
public class IndicatorSpec {
    /**
     * Public and mutable: callers fill in the colors and size after construction.
     */
    public int[] colors;
    public int size;
}
