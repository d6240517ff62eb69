/*
 * Sends attendance to the server from a foreground service. submitOne builds a one-entry payload
 * and starts the service with it. onStartCommand first goes foreground with a low-importance
 * notification, then posts the JSON with the session's bearer token through an OkHttp enqueue.
 * OkHttp calls onFailure or onResponse on its own thread, and each posts the outcome through
 * mainHandler to the shared TaggedHolder.
 */
package cynetro.teacherapp.school.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import androidx.core.app.NotificationCompat;
import androidx.core.app.ServiceCompat;
import androidx.preference.PreferenceManager;

import cynetro.teacherapp.thholychildacademy.R;

import java.io.IOException;
import java.time.LocalDateTime;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AttendanceTimes;
import unnamed.SessionStore;
import unnamed.TaggedHolder;

/**
 * The background service that submits a class's attendance (extra "attendance_data",
 * {"attendance_list":[{student_id, class_id, section_id, date, status, time}]}) to the school
 * server, as a data-sync foreground service with its own notification. The server's answer, or the
 * failure, is shown by TaggedHolder's AttendanceCallback role, which then stops the service.
 */
public class AttendanceService extends Service implements Callback {
    /**
     * The notification channel is created on every start; creating a channel that already exists
     * changes nothing.
     */
    public static final String CHANNEL_ID = "attendance_sync";
    public static final int NOTIFICATION_ID = 7401;
    public static final String SUBMIT_PATH = "/api/teacher/attendance/submit-attendance.php";

    /**
     * Built with kind 30 and this service; both outcome paths report through this one object.
     */
    public final TaggedHolder callback = new TaggedHolder(30, this);
    /**
     * OkHttp callbacks arrive off the main thread; posting through this handler moves the UI work
     * onto the main thread.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** Starts the service for one student's attendance today (a row's submit, a scanned card). */
    public static void submitOne(Context context, String studentId, String classId, String sectionId, String status) {
        try {
            SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
            // One timestamp feeds both the date and the time, so they always agree.
            LocalDateTime now = LocalDateTime.now();
            JSONObject entry = new JSONObject();
            entry.put("student_id", studentId);
            entry.put("class_id", classId);
            entry.put("section_id", sectionId);
            entry.put("date", now.toLocalDate().toString());
            entry.put("status", status);
            // The time is chosen by AttendanceTimes from the settings, the status and the current
            // time of day.
            entry.put("time", AttendanceTimes.resolveTime(prefs, status, now.toLocalTime()));
            JSONObject payload = new JSONObject().put("attendance_list", new JSONArray().put(entry));
            Intent intent = new Intent(context, AttendanceService.class);
            intent.putExtra("attendance_data", payload.toString());
            // A service started this way must call startForeground quickly, which onStartCommand
            // does before anything else.
            context.startForegroundService(intent);
        } catch (JSONException e) {
            // Only non-finite numbers fail here; the values are strings.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        NotificationManager manager = getSystemService(NotificationManager.class);
        manager.createNotificationChannel(
                new NotificationChannel(CHANNEL_ID, "Attendance sync", NotificationManager.IMPORTANCE_LOW));
        // Goes foreground before the extra is checked, so even a start without data meets the
        // foreground-service requirement before stopping.
        ServiceCompat.startForeground(this, NOTIFICATION_ID,
                new NotificationCompat.Builder(this, CHANNEL_ID)
                        .setSmallIcon(R.drawable.attendance_sync_24)
                        .setContentTitle("Submitting attendance…")
                        .setOngoing(true)
                        .build(),
                ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        // A null intent or a missing extra stops the service at once with nothing sent.
        String data = intent == null ? null : intent.getStringExtra("attendance_data");
        if (data == null) {
            stopSelf();
            return START_NOT_STICKY;
        }
        String url = getString(R.string.website_url) + SUBMIT_PATH;
        Request request = new Request.Builder()
                .url(url)
                .header("Authorization", "Bearer " + new SessionStore(this).accessToken())
                .post(RequestBody.create(data, MediaType.get("application/json; charset=utf-8")))
                .build();
        // Asynchronous: onStartCommand returns at once and this service receives the result as the
        // Callback.
        new OkHttpClient().newCall(request).enqueue(this);
        return START_NOT_STICKY;
    }

    /** No reply: the connection failed. */
    @Override
    public void onFailure(Call call, IOException e) {
        // Some IOExceptions have no message, so their toString is shown instead.
        String message = e.getMessage() == null ? e.toString() : e.getMessage();
        mainHandler.post(() -> callback.showError(message));
    }

    /** Any reply: its "message" is shown, a refusal's as well as a success's. */
    @Override
    public void onResponse(Call call, Response response) {
        // try-with-resources closes the response. The body is read here on the OkHttp thread,
        // since only the resulting string is posted.
        try (Response reply = response) {
            String body = reply.body() == null ? "" : reply.body().string();
            mainHandler.post(() -> callback.showServerMessage(body));
        } catch (IOException e) {
            // A failure while reading the body is reported like a connection failure.
            onFailure(call, e);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Not bindable; it only works through startForegroundService.
        return null;
    }
}
