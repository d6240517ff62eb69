package unnamed;

import androidx.media3.common.Timeline;

/**
 * Library-internal: media3's MediaSourceList.MediaSourceHolder, with the timeline it last had.
 */
public class MediaSourceHolder {
    /**
     * The last timeline this source had; null until one is set.
     */
    public Timeline timeline;
}
