package unnamed;

/** How a camera output picks its aspect ratio (CameraX's AspectRatioStrategy). */
public final class RatioSelector {
    /** 4:3, falling back to the closest other ratio. */
    public static final RatioSelector DEFAULT = new RatioSelector();
}
