package unnamed;

import android.widget.TextView;

import androidx.media3.common.Player;

/**
 * A homework video's player controls: the player and the label of its speed. Only what the build
 * needs so far; the attachments job (issue 14) joins it.
 */
public class PlayerControls {
    public Player player;
    public TextView speedLabel;
}
