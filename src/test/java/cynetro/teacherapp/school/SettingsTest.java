/*
 * Robolectric tests for SettingsActivity, driven by clicking the preference rows in its
 * RecyclerView. The first test opens settings from the main screen's menu, changes the leave time
 * through its picker and checks that AttendanceTimes.resolveTime uses the stored value until exact
 * time is switched on. The reminder test walks the notification permission request, the alarm the
 * switch schedules, AttendanceNotifier's notification and the cancelling of both. The last test
 * checks the entry that opens the system notification screen. Only the first test starts the
 * server and signs in, because only it opens MainActivity.
 */
package cynetro.teacherapp.school;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceManager;
import androidx.preference.TwoStatePreference;
import androidx.recyclerview.widget.RecyclerView;

import cynetro.teacherapp.school.activity.MainActivity;
import cynetro.teacherapp.school.activity.SettingsActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.time.Instant;
import java.time.LocalTime;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import unnamed.AttendanceNotifier;
import unnamed.AttendanceTimes;

/** Settings (attendance times, exact time, recent attendance) and the departure reminder. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The default shared preferences; the tests read back what the settings screen writes here.
     */
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(app);

    private static SettingsActivity.SettingsFragment fragment(SettingsActivity settings) {
        return (SettingsActivity.SettingsFragment) settings.getSupportFragmentManager().findFragmentById(R.id.settings);
    }

    /** The shown row of a preference, scrolled into view. */
    private static View row(SettingsActivity settings, String key) {
        RecyclerView list = fragment(settings).getListView();
        // The preference adapter maps a key to its adapter position.
        int position = ((PreferenceGroup.PreferencePositionCallback) list.getAdapter()).getPreferenceAdapterPosition(key);
        // Scrolling and then idling lays the row out; without this,
        // findViewHolderForAdapterPosition returns null for a row that is not bound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static TimePickerDialog openPicker(SettingsActivity settings, String key) {
        row(settings, key).performClick();
        // The latest dialog is the time picker the row's click just opened.
        return (TimePickerDialog) ShadowDialog.getLatestDialog();
    }

    @Test
    public void aChangedLeaveTimeIsStoredShownAndUsedByClassAttendance() {
        TestApp.server();
        TestApp.signIn("101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApp.waitFor(() -> main.findViewById(R.id.contentContainer).getVisibility() == View.VISIBLE);
        main.findViewById(R.id.menuButton).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup menu's listener is called directly with the Settings item, which only records
        // the start intent; that intent then builds the settings screen.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.menuSettings));
        Intent intent = shadowOf(app).getNextStartedActivity();
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class, intent).setup().get();

        TextView leaveSummary = row(settings, "default_leave_time").findViewById(android.R.id.summary);
        // Before any change the leave time summary shows 15:00.
        assertEquals("15:00", leaveSummary.getText().toString());
        TimePickerDialog picker = openPicker(settings, "default_leave_time");
        assertEquals(15, shadowOf(picker).getHourOfDay());
        picker.updateTime(16, 30);
        // Only the positive button stores the picked time; the idle lets the summary and
        // preference update.
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("16:30", prefs.getString("default_leave_time", null));
        leaveSummary = row(settings, "default_leave_time").findViewById(android.R.id.summary);
        assertEquals("16:30", leaveSummary.getText().toString());
        picker = openPicker(settings, "default_leave_time");
        assertEquals(16, shadowOf(picker).getHourOfDay());
        assertEquals(30, shadowOf(picker).getMinute());
        picker.dismiss();
        // With exact time off, a mark at 09:05:30 resolves to the stored time for its status:
        // 16:30 for leave, 10:00 for present.
        LocalTime marked = LocalTime.of(9, 5, 30);
        assertEquals("16:30", AttendanceTimes.resolveTime(prefs, "leave", marked));
        assertEquals("10:00", AttendanceTimes.resolveTime(prefs, "present", marked));

        // Switching exact time on makes resolveTime return the marked time itself, with seconds.
        row(settings, "use_exact_attendance_time").performClick();
        assertEquals("09:05:30", AttendanceTimes.resolveTime(prefs, "leave", marked));
        row(settings, "show_recent_student_attendance").performClick();
        // A default of true is passed, so false shows the row's click stored false.
        assertFalse(prefs.getBoolean("show_recent_student_attendance", true));
    }

    @Test
    public void theReminderSwitchSchedulesAndCancelsTheReminder() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        ShadowAlarmManager alarms = shadowOf(app.getSystemService(AlarmManager.class));
        NotificationManager notifications = app.getSystemService(NotificationManager.class);
        TwoStatePreference reminder = fragment(settings).findPreference("departure_attendance_reminder");

        // Without the notification permission the switch asks for it; refused, the switch goes back off.
        row(settings, "departure_attendance_reminder").performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(settings).getLastRequestedPermission();
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, request.requestedPermissions[0]);
        // Robolectric shows no permission dialog, so the denial is passed to the activity
        // directly.
        settings.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_DENIED});
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(reminder.isChecked());
        assertNull(alarms.getNextScheduledAlarm());

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        // With the permission granted, the same click turns the switch on and schedules the alarm.
        row(settings, "departure_attendance_reminder").performClick();
        assertTrue(prefs.getBoolean("departure_attendance_reminder", false));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        // The alarm's trigger time, read in the device's zone, is 15:00.
        assertEquals(LocalTime.of(15, 0), Instant.ofEpochMilli(alarm.getTriggerAtMs())
                .atZone(ZoneId.systemDefault()).toLocalTime());
        // The alarm's saved intent is delivered to a new receiver by hand, which posts the
        // reminder.
        new AttendanceNotifier().onReceive(app, shadowOf(alarm.operation).getSavedIntent());
        assertNotNull(shadowOf(notifications).getNotification(AttendanceNotifier.NOTIFICATION_ID));

        // Switching off cancels the alarm and removes the posted reminder.
        row(settings, "departure_attendance_reminder").performClick();
        assertFalse(prefs.getBoolean("departure_attendance_reminder", true));
        assertNull(alarms.getNextScheduledAlarm());
        assertNull(shadowOf(notifications).getNotification(AttendanceNotifier.NOTIFICATION_ID));
    }

    @Test
    public void theNotificationSettingsEntryOpensTheSystemScreen() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        row(settings, "departure_reminder_notification_settings").performClick();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals("android.settings.APP_NOTIFICATION_SETTINGS", opened.getAction());
        // The intent names the app's package, so the system screen opens on this app's
        // notification settings.
        assertEquals(app.getPackageName(), opened.getStringExtra("android.provider.extra.APP_PACKAGE"));
    }
}
