package unnamed;

import android.util.Log;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;

import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * The reply listener of the self-attendance month load. A reply counts only while its request id is
 * still the screen's current one. A JSON reply with "success": true (or without the flag) goes to
 * the consumer. A reply with "success": false ends the loading state and shows the server's
 * message. A failed request (network, HTTP status) shows "Unable to load attendance. Please
 * retry." through AttendanceMessageRunnable.
 */
public class AttendanceMonthReplyListener implements ReplyListener {
    public final SelfAttendanceActivity activity;
    public final int requestId;
    public final Consumer consumer;

    public AttendanceMonthReplyListener(SelfAttendanceActivity activity, int requestId, Consumer consumer) {
        this.activity = activity;
        this.requestId = requestId;
        this.consumer = consumer;
    }

    /** True while no later request, cancel or teardown has replaced this one. */
    public final boolean isCurrent() {
        // A reply to an older request id is dropped, so it cannot change the screen's current
        // state.
        return requestId == activity.requestId;
    }

    @Override
    public void onSuccess(String response) {
        if (!isCurrent()) return;
        JSONObject reply = parse(response);
        // Null means parse has already handled the reply, as a refusal or a failure; nothing
        // reaches the consumer.
        if (reply == null) return;
        consumer.accept(reply);
    }

    @Override
    public void onError(String message) {
        // Stale failures are ignored too. parse calls onError for a non-JSON reply, so that reply
        // passes this check a second time.
        if (!isCurrent()) return;
        Log.w("SelfAttendance", "Attendance load failed: " + message);
        activity.setLoading(false);
        // Kind 0 of AttendanceMessageRunnable, run at once on this thread.
        new AttendanceMessageRunnable(this, 0).run();
    }

    /** Shows a failure on the screen, in the error colour. */
    public final void showMessage(String message) {
        activity.showMessage(message, true);
    }

    /**
     * The reply as JSON, or null after a refusal ("success": false, shown with the server's
     * message) or a body that is not JSON (handled as a failed request).
     */
    public final JSONObject parse(String response) {
        JSONObject reply;
        try {
            reply = new JSONObject(response);
        } catch (Exception notJson) {
            onError("Not a JSON reply: " + notJson.getMessage());
            return null;
        }
        // A missing flag counts as success; only an explicit false is a refusal.
        if (!reply.optBoolean("success", true)) {
            // This fallback text is shown when the reply has no message.
            refused(reply.optString("message", "The school server refused the request."));
            return null;
        }
        return reply;
    }

    /** A refusal by the server: loading ends and its message is shown. */
    public void refused(String message) {
        activity.setLoading(false);
        showMessage(message);
    }
}
