package unnamed;

import android.Manifest;
import android.content.SharedPreferences;

import androidx.preference.Preference;

import cynetro.teacherapp.school.activity.SettingsActivity;

/**
 * Kind 12: the departure reminder switch. The new value is stored at once and the reminder is
 * scheduled or cancelled; switching it on without the notification permission asks for it.
 */
public final class PreferenceChangeHandler implements Preference.OnPreferenceChangeListener {
    public final SettingsActivity.SettingsFragment fragment;
    public final SharedPreferences prefs;
    public final int kind;

    public PreferenceChangeHandler(SettingsActivity.SettingsFragment fragment, SharedPreferences prefs, int kind) {
        this.fragment = fragment;
        this.prefs = prefs;
        this.kind = kind;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        // Anything but Boolean.TRUE, null included, counts as off.
        boolean enabled = Boolean.TRUE.equals(newValue);
        // Stored at once under the preference's own key.
        prefs.edit().putBoolean(preference.getKey(), enabled).apply();
        if (enabled && !PermissionUtils.hasPostNotificationsPermission(fragment.requireContext())) {
            // Asked only when switching on; the switch stays on whether or not permission is
            // granted.
            fragment.resultLauncher.launch(Manifest.permission.POST_NOTIFICATIONS);
        }
        // Runs for both on and off, so the reminder is scheduled or cancelled either way.
        AppSettingsHelper.refresh(fragment.requireContext());
        return true;
    }
}
