package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Library-internal (appcompat): a menu (MenuBuilder) and the callback told when its mode
 * changes, which MenuBuilder keeps package-private.
 */
public class Session extends MenuBuilder {
    /**
     * Kept here because MenuBuilder's own callback field is package-private.
     */
    public Controller controller;

    public Session(Context context) {
        super(context);
    }
}
