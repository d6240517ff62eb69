package unnamed;

import androidx.media3.common.VideoSize;

/** Listener for the events of a video sink. */
public interface VideoSinkListener {
    default void onVideoSizeChanged(VideoSize videoSize) {
    }
}
