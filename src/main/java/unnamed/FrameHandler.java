package unnamed;

/** Samples the display's vsync while frames are released. */
public final class FrameHandler {
    /**
     * The body is empty, so repeated calls, or a call before sampling starts, have no effect.
     */
    public void stop() {
    }
}
