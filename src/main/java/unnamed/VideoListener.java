package unnamed;

import androidx.media3.common.Player;

/**
 * Library-internal: a listener of a video surface, with the player the surface is set on.
 */
public class VideoListener {
    public Player player;
}
