package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageButton;

import cynetro.teacherapp.thholychildacademy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in teacher's session, kept in the preferences file named after the package (token,
 * teacher_id, phone_number). Built by bind() it is instead the shared toolbar's binding, with the
 * back button and the menu button in prefs.
 */
public final class SessionStore {
    public final Object prefs;
    public final Object editor;
    public final Object backButton;

    public SessionStore(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.prefs = preferences;
        this.editor = preferences.edit();
        this.backButton = null;
    }

    private SessionStore(ImageButton backButton, ImageButton menuButton) {
        this.prefs = menuButton;
        this.editor = null;
        this.backButton = backButton;
    }

    public static SessionStore bind(View toolbar) {
        return new SessionStore((ImageButton) toolbar.findViewById(R.id.backButton),
                (ImageButton) toolbar.findViewById(R.id.menuButton));
    }

    public void setToken(String token) {
        ((SharedPreferences.Editor) editor).putString("token", token).commit();
    }

    public String accessToken() {
        return ((SharedPreferences) prefs).getString("token", "");
    }

    /** The saved sign-in: one entry (phone number) while a token and a teacher id are stored. */
    public List<String> getSavedAccounts() {
        SharedPreferences preferences = (SharedPreferences) prefs;
        List<String> accounts = new ArrayList<>();
        if (!accessToken().isEmpty() && !preferences.getString("teacher_id", "").isEmpty()) {
            accounts.add(preferences.getString("phone_number", ""));
        }
        return accounts;
    }
}
