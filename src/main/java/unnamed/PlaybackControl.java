package unnamed;

/**
 * Library-internal: the player an analytics collector watches (media3 Player).
 */
public interface PlaybackControl {
}
