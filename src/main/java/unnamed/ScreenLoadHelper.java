package unnamed;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.json.JSONObject;

/**
 * The last steps of a self-attendance month load: the loaded month is announced to screen readers
 * (the salary figures change without focus moving), and the loading state ends.
 */
public final class ScreenLoadHelper {

    public static void onLoaded(SelfAttendanceActivity activity, JSONObject data, String monthKey) {
        // Announced because focus stays put while the figures change; "-01" is appended so the
        // month key parses as a full date.
        activity.binding.main.announceForAccessibility(activity.getString(R.string.attendance_month_loaded,
                activity.formatDate(monthKey + "-01", "MMMM yyyy")));
    }

    public static void onLoadFinished(SelfAttendanceActivity activity) {
        // Ends the loading state shown during the month load.
        activity.setLoading(false);
    }
}
