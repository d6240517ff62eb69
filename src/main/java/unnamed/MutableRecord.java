package unnamed;

/**
 * One record class serving several roles (the other roles add their fields and constructors). App
 * role: a homework video cell being downloaded, with its progress bar, percent text, label (size
 * or duration) and icon; as the download's listener it shows the progress, the play icon when the
 * file is there, or the download icon again (MultiCallbackHandler's cell steps).
 */
public class MutableRecord implements ProgressListener {
    public Object owner;
    public Object item;
    public Object progressBar;
    public Object progressText;
    public Object labelText;
    public Object iconView;

    /**
     * App role: the video cell's item and views, kept untyped as given.
     */
    public MutableRecord(Object owner, Object item, Object progressBar, Object progressText, Object labelText, Object iconView) {
        this.owner = owner;
        this.item = item;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.labelText = labelText;
        this.iconView = iconView;
    }

    @Override
    public void showDownloadIcon() {
        // Each callback builds a new kind 0 handler over this record, so the cell's state lives
        // only in these fields.
        new MultiCallbackHandler(0, this).showDownloadIcon();
    }

    @Override
    public void setProgress(int progress) {
        new MultiCallbackHandler(0, this).setProgress(progress);
    }

    @Override
    public void showPlayIcon(java.io.File file) {
        new MultiCallbackHandler(0, this).showPlayIcon(file);
    }

    // Library role (media3 DefaultAnalyticsCollector's MediaPeriodQueueTracker, TaskRunnable2 kind
    // 18): the queue of media periods and its playing, reading and current periods (RequestKey),
    // with the timeline period.
    public Object queue;
    public Object playing;
    public Object reading;
    public Object current;
    public Object timelinePeriod;

    /** The period of the queue the player is in: the playing period in this stand-in. */
    public static Object resolve(PlaybackControl player, PeriodSequence queue, RequestKey playing, TimelinePeriod period) {
        // Always the playing period; the player, queue and period arguments are not consulted.
        return playing;
    }

    /** Takes a new timeline; the tracker's per-period timelines are the library's own. */
    public void update(androidx.media3.common.Timeline timeline) {
    }

    // Library roles by kind. 11 (datatransport): a factory of a part from six parts, kept in the
    // six app fields above. 12 and 14 (ML Kit face-detection logs): a stats record (primary, max,
    // extra, median, lower, min) and an event record (primary, extra). media3 codec configuration:
    // the codec info, the format, the output surface, the crypto and the delegate.
    public int kind;
    public Object primary;
    public Object max;
    public Object extra;
    public Object median;
    public Object lower;
    public Object min;
    public Object codecInfo;
    public Object format;
    public Object surface;
    public Object crypto;
    public Object delegate;

    public MutableRecord(Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        // The six parts fill the app-role fields, which kind 11 reuses for its parts.
        this(first, second, third, fourth, fifth, sixth);
        this.kind = kind;
    }

    public MutableRecord(int kind, boolean flag) {
        // flag is not stored; only kind is set and every object field stays null.
        this.kind = kind;
    }
}
