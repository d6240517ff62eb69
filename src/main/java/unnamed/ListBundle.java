/*
 * Fixes its values at construction and requires the video list to be an ArrayList, while the other
 * three accept any List.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * <p>Holds a timestamp, a count and four lists.
 *
 * <p>The lists are immutable.
 */
public final class ListBundle {
    public final long timestampUs;
    public final int count;
    public final List videoTracks;
    public final List audioTracks;
    public final List textTracks;
    public final List metadataTracks;

    public ListBundle(
            long timestampUs,
            int count,
            ArrayList videoTracks,
            List audioTracks,
            List textTracks,
            List metadataTracks) {
        this.timestampUs = timestampUs;
        this.count = count;
        // unmodifiableList returns a read-only view, not a copy, so later changes made through the
        // original lists still show here; a null list throws NullPointerException.
        this.videoTracks = Collections.unmodifiableList(videoTracks);
        this.audioTracks = Collections.unmodifiableList(audioTracks);
        this.textTracks = Collections.unmodifiableList(textTracks);
        this.metadataTracks = Collections.unmodifiableList(metadataTracks);
    }
}
