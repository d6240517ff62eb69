package unnamed;

/**
 * Library-internal: media3's audio sink, told once a released AudioTrack is gone.
 */
public interface ReleaseListener {
    /**
     * Runs after the released AudioTrack is gone, not when the release starts.
     */
    void onReleased();
}
