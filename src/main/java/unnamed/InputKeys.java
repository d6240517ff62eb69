package unnamed;

/** Keys of a use case's image input options (CameraX's ImageInputConfig). */
public abstract class InputKeys {
    /**
     * Static and shared: one key for every use case's input dynamic range option.
     */
    public static final OptionKey RANGE_PROFILE = new OptionKey("camerax.core.imageInput.inputDynamicRange");
}
