package unnamed;

import android.content.Context;

import androidx.appcompat.view.menu.MenuBuilder;

/** appcompat's MenuBuilder, under the name the merged classes' menu callbacks use. */
public class Session extends MenuBuilder {
    public Session(Context context) {
        super(context);
    }
}
