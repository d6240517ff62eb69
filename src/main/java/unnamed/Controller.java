package unnamed;

import android.view.MenuItem;

/** A menu's callback: an item was chosen (true when handled), or the menu was created. */
public interface Controller {
    boolean onPlaybackSpeedSelected(Session menu, MenuItem item);

    void onMenuCreated(Session menu);
}
