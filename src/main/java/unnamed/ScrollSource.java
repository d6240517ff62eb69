package unnamed;

import android.view.View;

/** A pager's long click: moves on to the next page; true when consumed. */
public interface ScrollSource {
    /**
     * view is the long-clicked view; false lets other handlers see the click.
     */
    boolean advancePage(View view);
}
