package unnamed;

import androidx.media3.common.Timeline;

/**
 * Library-internal: media3's PlaylistTimeline: a timeline made of one child timeline per media
 * source holder.
 */
public abstract class PlaylistTimeline extends Timeline {
    /**
     * One child timeline for each media source holder.
     */
    public Timeline[] timelines;
}
