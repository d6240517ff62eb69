package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.preference.PreferenceManager;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeParseException;

/**
 * The departure attendance reminder: while its switch is on, notification 7403 reminds the teacher
 * to record departure at the stored leave time (default_leave_time, 15:00 by default) each day. An
 * alarm brings the reminder to this receiver, which shows it and sets the next day's. After a
 * check-out the self-attendance screen cancels it for that day.
 */
public final class AttendanceNotifier extends BroadcastReceiver {
    public static final int NOTIFICATION_ID = 7403;
    public static final String CHANNEL_ID = "departure_reminder";
    public static final String ACTION_REMIND = "cynetro.teacherapp.school.action.DEPARTURE_REMINDER";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Only the reminder action is handled; any other broadcast does nothing.
        if (ACTION_REMIND.equals(intent.getAction())) {
            // With the switch off nothing is shown, but refresh still runs.
            if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppSettingsHelper.KEY_REMINDER, false)) {
                show(context);
            }
            AppSettingsHelper.refresh(context);
        }
    }

    /** The stored leave time; a stored value that is not HH:mm counts as 15:00. */
    public static LocalTime leaveTime(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString("default_leave_time", "15:00");
        try {
            // A four-character value such as 9:30 is padded to 09:30 so it parses as HH:mm.
            return LocalTime.parse(stored.length() == 4 ? "0" + stored : stored);
        } catch (DateTimeParseException | NullPointerException e) {
            return LocalTime.of(15, 0);
        }
    }

    /** The next reminder: today at the leave time if that is still ahead and not cancelled by a check-out, else tomorrow. */
    public static LocalDateTime nextReminder(Context context, LocalDateTime now) {
        // With a 15:00 leave time: at 14:00 the reminder is today at 15:00; at 16:00 it is
        // tomorrow at 15:00.
        LocalDateTime at = now.toLocalDate().atTime(leaveTime(context));
        // Strictly after now, so exactly at the leave time the reminder moves to tomorrow.
        // skip_date holds LocalDate's ISO text and matches only on the day cancel wrote it.
        if (!at.isAfter(now) || now.toLocalDate().toString().equals(state(context).getString("skip_date", ""))) {
            at = at.plusDays(1);
        }
        return at;
    }

    /** Sets the alarm of the next reminder, replacing any earlier one. */
    public static void schedule(Context context) {
        // The local time becomes an instant through the zone in force now.
        long when = nextReminder(context, LocalDateTime.now()).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        // Uses the same request code and intent as stop, so this replaces the earlier alarm and
        // stop can cancel it. setAndAllowWhileIdle can also fire in idle mode, but its timing is
        // not exact.
        context.getSystemService(AlarmManager.class).setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, alarmIntent(context));
    }

    /** Switches the reminder off: no alarm, no notification. */
    public static void stop(Context context) {
        context.getSystemService(AlarmManager.class).cancel(alarmIntent(context));
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
    }

    /** Departure recorded: today's reminder is dropped; while the switch is on, the next day's stays. */
    public static void cancel(Context context) {
        // Only today is marked, so nextReminder then picks tomorrow.
        state(context).edit().putString("skip_date", LocalDate.now().toString()).apply();
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        AppSettingsHelper.refresh(context);
    }

    /** Shows the reminder (with the notification permission); a tap opens the self-attendance screen. */
    public static void show(Context context) {
        // Creating an existing channel again is allowed; the user's settings for that channel are
        // kept.
        context.getSystemService(NotificationManager.class).createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                context.getString(R.string.departure_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        Intent open = new Intent(context, SelfAttendanceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This uses the same code, 7403, as the alarm, but an activity PendingIntent and a
        // broadcast PendingIntent never replace each other.
        PendingIntent content = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.departure_reminder_title))
                .setContentText(context.getString(R.string.departure_reminder_text))
                .setContentIntent(content)
                .setAutoCancel(true);
        // Without the notification permission the reminder is built but never posted.
        if (PermissionUtils.hasPostNotificationsPermission(context)) {
            NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
        }
    }

    private static PendingIntent alarmIntent(Context context) {
        // An explicit intent with the action that onReceive checks.
        Intent intent = new Intent(context, AttendanceNotifier.class).setAction(ACTION_REMIND);
        return PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    /** The reminder's own state (departure_reminder_state, with MainActivity's permission_requested): skip_date. */
    private static SharedPreferences state(Context context) {
        // Private to the app; cancel writes skip_date here and nextReminder reads it.
        return context.getSharedPreferences("departure_reminder_state", Context.MODE_PRIVATE);
    }
}
