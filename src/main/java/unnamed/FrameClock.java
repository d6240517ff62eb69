package unnamed;

/** The clock a video sink renders by. */
public final class FrameClock {
    /**
     * There is no state to clear, so calling this at any time has no effect.
     */
    public void reset() {
    }
}
