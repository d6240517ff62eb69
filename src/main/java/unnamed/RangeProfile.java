package unnamed;

/** A camera dynamic range (CameraX's DynamicRange). */
public final class RangeProfile {
    /** Standard dynamic range. */
    public static final RangeProfile SDR = new RangeProfile();
}
