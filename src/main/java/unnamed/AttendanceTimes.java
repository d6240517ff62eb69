/*
 * Picks the time string to record for an attendance entry, using three stored preferences. With
 * use_exact_attendance_time on, the given time is formatted as HH:mm:ss. Otherwise the stored
 * default for the entry type is used, and those defaults carry no seconds.
 */
package unnamed;

import android.content.SharedPreferences;

import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

public abstract class AttendanceTimes {

    /**
     * Locale.US keeps the digits ASCII whatever the device locale is.
     */
    public static final DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("HH:mm:ss", Locale.US);

    public static String resolveTime(SharedPreferences preferences, String type, LocalTime time) {
        boolean useExactTime = preferences.getBoolean("use_exact_attendance_time", false);
        String presentTime = preferences.getString("default_present_time", "10:00");
        String leaveTime = preferences.getString("default_leave_time", "15:00");
        if (useExactTime) {
            return time.format(FORMATTER);
        } else {
            // The equals call is null-safe, so a null type or any type other than "leave" gets the
            // present time.
            return "leave".equals(type) ? leaveTime : presentTime;
        }
    }
}
