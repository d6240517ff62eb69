package unnamed;

import android.app.AlarmManager;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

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
    public static final String STATE = "departure_reminder_state";

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REMIND.equals(action)) {
            if (isEnabled(context)) {
                show(context);
                state(context).edit().putString("shown_date", LocalDate.now().toString()).apply();
            }
            AppSettingsHelper.refresh(context);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            AppSettingsHelper.refresh(context);
        }
    }

    public static boolean isEnabled(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(AppSettingsHelper.KEY_REMINDER, false);
    }

    /** The stored leave time; a stored value that is not HH:mm counts as 15:00. */
    public static LocalTime leaveTime(Context context) {
        String stored = PreferenceManager.getDefaultSharedPreferences(context).getString("default_leave_time", "15:00");
        try {
            return LocalTime.parse(stored.length() == 4 ? "0" + stored : stored);
        } catch (DateTimeParseException | NullPointerException e) {
            return LocalTime.of(15, 0);
        }
    }

    /**
     * The next reminder: today at the leave time if that is still ahead and today's reminder was
     * neither shown nor cancelled, else tomorrow at that time.
     */
    public static LocalDateTime nextReminder(Context context, LocalDateTime now) {
        SharedPreferences state = state(context);
        String today = now.toLocalDate().toString();
        LocalDateTime at = now.toLocalDate().atTime(leaveTime(context));
        if (!at.isAfter(now) || today.equals(state.getString("shown_date", ""))
                || today.equals(state.getString("skip_date", ""))) {
            at = at.plusDays(1);
        }
        return at;
    }

    /** Sets the alarm of the next reminder, replacing any earlier one. */
    public static void schedule(Context context) {
        LocalDateTime at = nextReminder(context, LocalDateTime.now());
        long when = at.atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        if (alarms != null) {
            alarms.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, when, alarmIntent(context));
        }
        state(context).edit().putLong("next_reminder_at", when).apply();
    }

    /** Switches the reminder off: no alarm, no notification. */
    public static void stop(Context context) {
        AlarmManager alarms = context.getSystemService(AlarmManager.class);
        if (alarms != null) {
            alarms.cancel(alarmIntent(context));
        }
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        state(context).edit().remove("next_reminder_at").apply();
    }

    /** Departure recorded: today's reminder is dropped; while the switch is on, the next day's stays. */
    public static void cancel(Context context) {
        state(context).edit().putString("skip_date", LocalDate.now().toString()).apply();
        NotificationManagerCompat.from(context).cancel(NOTIFICATION_ID);
        AppSettingsHelper.refresh(context);
    }

    public static void show(Context context) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null && Build.VERSION.SDK_INT >= 26) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.departure_reminder_channel), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent open = new Intent(context, SelfAttendanceActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        PendingIntent content = PendingIntent.getActivity(context, NOTIFICATION_ID, open,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(context.getString(R.string.departure_reminder_title))
                .setContentText(context.getString(R.string.departure_reminder_text))
                .setContentIntent(content)
                .setAutoCancel(true);
        if (PermissionUtils.hasPostNotificationsPermission(context)) {
            try {
                NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, builder.build());
            } catch (SecurityException ignored) {
                // The permission was withdrawn meanwhile: nothing is shown.
            }
        }
    }

    private static PendingIntent alarmIntent(Context context) {
        Intent intent = new Intent(context, AttendanceNotifier.class).setAction(ACTION_REMIND);
        return PendingIntent.getBroadcast(context, NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
    }

    private static SharedPreferences state(Context context) {
        return context.getSharedPreferences(STATE, Context.MODE_PRIVATE);
    }
}
