package unnamed;

/** A listener for the video frames a sink releases. */
public interface VideoFrameListener extends StreamState {
}
