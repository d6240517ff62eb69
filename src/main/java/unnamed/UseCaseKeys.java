package unnamed;

/** Keys of a use case's own options (CameraX's UseCaseConfig). */
public abstract class UseCaseKeys {
    public static final OptionKey PRIORITY = new OptionKey("camerax.core.useCase.surfaceOccupancyPriority");
}
