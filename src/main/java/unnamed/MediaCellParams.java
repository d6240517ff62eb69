package unnamed;

import androidx.gridlayout.widget.GridLayout;

/** The layout parameters of a photo or video cell in a homework post's media grid. */
public final class MediaCellParams extends GridLayout.LayoutParams {
    public MediaCellParams() {
        // Starts from GridLayout's defaults; nothing here sets a row, column or size.
        super();
    }
}
