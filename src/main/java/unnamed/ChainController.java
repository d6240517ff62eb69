package unnamed;

/** Helps release frames in step with the display: its scheduler, scaling mode and surface. */
public final class ChainController {
    public boolean started;
    public int videoScalingMode;
    /**
     * This class never sets it; it stays null until a caller assigns it.
     */
    public FrameHandler frameScheduler;

    public void reset() {
    }

    public void refresh() {
    }

    public void updateSurface(boolean force) {
    }
}
