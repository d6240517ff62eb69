package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in teacher's session, kept in the preferences file named after the package (token,
 * teacher_id, phone_number).
 */
public final class SessionStore {
    /**
     * Held as Object. The constructor stores a SharedPreferences here and its Editor in editor,
     * and each method casts back.
     */
    public final Object prefs;
    public final Object editor;

    public SessionStore(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        this.prefs = preferences;
        this.editor = preferences.edit();
    }

    /**
     * Writes with commit, which blocks until the value is stored. Its boolean result is dropped.
     */
    public void setToken(String token) {
        ((SharedPreferences.Editor) editor).putString("token", token).commit();
    }

    public String accessToken() {
        // Gives an empty string, never null, when no token is stored.
        return ((SharedPreferences) prefs).getString("token", "");
    }

    /** The saved sign-in: one entry (phone number) while a token and a teacher id are stored. */
    public List<String> getSavedAccounts() {
        SharedPreferences preferences = (SharedPreferences) prefs;
        List<String> accounts = new ArrayList<>();
        // An empty token or an empty teacher id means no entry. The phone number added may itself
        // be empty.
        if (!accessToken().isEmpty() && !preferences.getString("teacher_id", "").isEmpty()) {
            accounts.add(preferences.getString("phone_number", ""));
        }
        return accounts;
    }
}
