package unnamed;

/** How a camera output picks its size (CameraX's ResolutionSelector): a ratio and a size rule. */
public final class SizeSelection {
    public final RatioSelector ratio;
    public final SizeRule rule;

    /**
     * Both parts are stored as given, with no null check.
     */
    public SizeSelection(RatioSelector ratio, SizeRule rule) {
        this.ratio = ratio;
        this.rule = rule;
    }
}
