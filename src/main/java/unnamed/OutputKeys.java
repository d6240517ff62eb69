package unnamed;

/** Keys of a use case's image output options (CameraX's ImageOutputConfig). */
public abstract class OutputKeys {
    /**
     * Keys match by instance, so use these constants, not new keys with equal ids.
     */
    public static final OptionKey TARGET_SIZE = new OptionKey("camerax.core.imageOutput.defaultResolution");
    public static final OptionKey ROTATION = new OptionKey("camerax.core.imageOutput.targetAspectRatio");
    public static final OptionKey SIZE_SELECTION = new OptionKey("camerax.core.imageOutput.resolutionSelector");
}
