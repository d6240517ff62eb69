package unnamed;

import androidx.appcompat.app.AppCompatDelegate;

/** Start-up step that the entry screens run before their content: the app is drawn in its light theme. */
public final class Bootstrap {
    public static void init() {
        // Forces light mode for every AppCompat activity, whatever the system setting.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
    }
}
