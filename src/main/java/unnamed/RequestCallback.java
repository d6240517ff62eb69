package unnamed;

import android.util.Log;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;

import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * The reply listener of a self-attendance POST (begin, complete). Unlike the month load, it ends
 * the loading state before handing the reply on, so a consumer that refuses the reply leaves the
 * screen usable. A refusal or a failure during a capture also closes the capture. A failed request
 * shows "Connection interrupted. Reload attendance to check whether it was saved."
 */
public final class RequestCallback extends AttendanceMonthReplyListener {

    public RequestCallback(SelfAttendanceActivity activity, int requestId, Consumer consumer) {
        super(activity, requestId, consumer);
    }

    @Override
    public void onSuccess(String response) {
        // When isCurrent() is false the reply is dropped and the loading state is left alone.
        if (!isCurrent()) return;
        JSONObject reply = parse(response);
        // On a null parse result nothing here ends the loading state.
        if (reply == null) return;
        activity.setLoading(false);
        consumer.accept(reply);
    }

    @Override
    public void onError(String message) {
        if (!isCurrent()) return;
        Log.w("SelfAttendance", "Attendance request failed: " + message);
        // The capture ends before the message, so the screen is usable when it shows.
        endCapture();
        new AttendanceMessageRunnable(this, 1).run();
    }

    @Override
    public void refused(String message) {
        endCapture();
        showMessage(message);
    }

    private void endCapture() {
        activity.stopLocationUpdates();
        // Location updates always stop; the capture resets only while an upload is in progress.
        if (activity.uploading) activity.resetCapture();
        activity.setLoading(false);
    }
}
