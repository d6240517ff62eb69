package unnamed;

/** Listener for the events of a video sink. */
public interface VideoSinkListener {
}
