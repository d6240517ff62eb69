package unnamed;

import android.os.Handler;

import androidx.media3.common.VideoSize;

/** Delivers a video renderer's events to its listener on the listener's handler (null if none). */
public final class EventDispatcher {
    public Handler handler;
    public PlayerHost host;

    /**
     * Has an empty body, so size changes are not passed on.
     */
    public void videoSizeChanged(VideoSize videoSize) {
    }
}
