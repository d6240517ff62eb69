package unnamed;

import android.content.Context;

import androidx.preference.PreferenceManager;

/** Applies the stored settings that act outside the screens: the departure attendance reminder. */
public final class AppSettingsHelper {
    public static final String KEY_REMINDER = "departure_attendance_reminder";

    /** Schedules the departure reminder while its switch is on, and cancels it otherwise. */
    public static void refresh(Context context) {
        // A missing key counts as off, so the reminder is cancelled until the switch is turned on.
        // Call this again after the switch changes.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(KEY_REMINDER, false)) {
            AttendanceNotifier.schedule(context);
        } else {
            AttendanceNotifier.stop(context);
        }
    }
}
