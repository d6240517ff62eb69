package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import cynetro.teacherapp.school.activity.MarksEntryActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.json.JSONObject;

/**
 * The "Save" button of the marks screen's "Save marks?" question, by kind, and the reply of the
 * save. Kind 1 posts the payload built by MarksClickListener (section, exam, subject, academic
 * year, routine version and the changed rows) to /api/teacher/marks.php. On success the server's
 * message shows and the sheet is loaded again, so the rows show as saved with their new revisions;
 * on a refusal the rows stay changed and the answer shows in the screen's message.
 */
public final class SaveClickListener implements DialogInterface.OnClickListener, ReplyListener {
    public final MarksEntryActivity activity;
    public final JSONObject payload;
    public final int kind;
    /** The request number of this save; a newer load or save makes its reply stale. */
    public int request;

    public SaveClickListener(MarksEntryActivity activity, JSONObject payload, int kind) {
        this.activity = activity;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only kind 1 saves; any other kind ignores the click.
        if (kind != 1) return;
        MarksEntryActivity activity = this.activity;
        // A load or save already running, or a sheet not ready, drops the click.
        if (activity.loading || !activity.ready) return;
        activity.setLoading(true);
        activity.binding.marksMessage.setText("Saving marks…");
        // Taking a new number makes any earlier reply stale; see stale().
        request = ++activity.requestCounter;
        activity.apiClient.postJson(activity.getString(R.string.website_url) + "/api/teacher/marks.php", payload, this);
    }

    private boolean stale() {
        // A closing screen, or a newer load or save since this one started, means this reply is no
        // longer wanted.
        return activity.isFinishing() || activity.isDestroyed() || request != activity.requestCounter;
    }

    @Override
    public void onSuccess(String response) {
        if (stale()) return;
        String message;
        try {
            JSONObject json = new JSONObject(response);
            message = json.optString("message");
            if (json.optBoolean("success")) {
                if (!message.isEmpty()) Toast.makeText(activity, message, Toast.LENGTH_LONG).show();
                // Returns before setLoading(false), so loading stays on while the sheet loads
                // again.
                activity.loadMarks(activity.examId, activity.subjectId);
                return;
            }
            // An empty message on a refusal gets a generic one.
            if (message.isEmpty()) message = "Marks were not saved. Please try again.";
        } catch (Exception e) {
            // An unreadable reply may still follow a save that happened, hence the advice to
            // reload.
            message = "Could not read the server's answer. Reload to check whether the marks were saved.";
        }
        // Refusal or unreadable reply: loading ends and the rows stay changed.
        activity.setLoading(false);
        activity.binding.marksMessage.setText(message);
    }

    @Override
    public void onError(String message) {
        if (stale()) return;
        activity.setLoading(false);
        // The transport's message is shown after a prefix saying the marks were not saved.
        activity.binding.marksMessage.setText("Marks were not saved: " + message);
    }
}
