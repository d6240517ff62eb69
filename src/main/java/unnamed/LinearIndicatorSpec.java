package unnamed;

/** The linear progress indicator's spec; scale stretches the indeterminate animation. */
public class LinearIndicatorSpec extends IndicatorSpec {
    /**
     * Stretches the indeterminate animation; a larger scale makes it longer.
     */
    public float scale;
}
