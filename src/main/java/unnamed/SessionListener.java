package unnamed;

import androidx.media3.common.Timeline;
import androidx.media3.exoplayer.source.MediaSource;

/** Told when a media source of the playlist has a new timeline. */
public interface SessionListener {
    /**
     * Called with the source whose timeline changed, together with that new timeline.
     */
    void onStateChanged(MediaSource source, Timeline timeline);
}
