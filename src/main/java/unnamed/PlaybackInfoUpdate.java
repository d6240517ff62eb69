package unnamed;

/**
 * Library-internal: media3 ExoPlayerImplInternal's PlaybackInfoUpdate: the new playback info, the
 * acknowledged operations, and a position discontinuity with its reason.
 */
public class PlaybackInfoUpdate {
    public Object playbackInfo;
    /**
     * Count of operations this update acknowledges.
     */
    public int operationAcks;
    public boolean positionDiscontinuity;
    public int discontinuityReason;
}
