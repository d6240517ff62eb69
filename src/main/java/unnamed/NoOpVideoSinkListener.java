package unnamed;

/** A video sink listener that ignores every event. */
public final class NoOpVideoSinkListener implements VideoSinkListener {
}
