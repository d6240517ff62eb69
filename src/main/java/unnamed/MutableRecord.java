package unnamed;

import androidx.media3.common.Timeline;

/**
 * A homework media cell being downloaded: its progress bar, percent text, label (size or
 * duration) and icon. Only what the build needs so far; the attachments job (issue 14) joins it.
 */
public class MutableRecord {
    public final Object owner;
    public final Object item;
    public final Object progressBar;
    public final Object progressText;
    public final Object labelText;
    public final Object iconView;

    public MutableRecord(Object owner, Object item, Object progressBar, Object progressText, Object labelText, Object iconView) {
        this.owner = owner;
        this.item = item;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.labelText = labelText;
        this.iconView = iconView;
    }

    // Library role (media3 DefaultAnalyticsCollector's MediaPeriodQueueTracker): the queue of media
    // periods and its playing, reading and current periods (RequestKey), with the timeline period.
    public Object queue;
    public Object playing;
    public Object reading;
    public Object current;
    public Object timelinePeriod;

    /** The period of the queue the player is in: the playing period in this stand-in. */
    public static Object resolve(PlaybackControl player, PeriodSequence queue, RequestKey playing, TimelinePeriod period) {
        return playing;
    }

    /** Takes a new timeline; the tracker's per-period timelines are the library's own. */
    public void update(Timeline timeline) {
    }
}
