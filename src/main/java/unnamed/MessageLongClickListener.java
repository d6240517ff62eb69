/*
 * Handles a long press on a homework post by offering the actions that apply. Copy is offered only
 * when the post has text; delete is offered only when the post counts as the teacher's own.
 * Choosing delete shows a confirmation and then posts the post's id and section as JSON to the
 * server. This object is the request's reply listener and hands the result on together with the
 * loading dialog that delete created.
 */
package unnamed;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.thholychildacademy.R;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A long press on a homework post: its text can be copied, and the teacher's own post can be
 * deleted after a confirmation. As the delete request's listener, the reply goes to TaskRunnable2
 * kind 15 (removes the post) and a failure to PairTaskRunnable kind 14.
 */
public final class MessageLongClickListener implements View.OnLongClickListener, ReplyListener {
    /**
     * Appended to the website_url string resource to form the request address.
     */
    public static final String DELETE_PATH = "/api/teacher/homework/delete-homework.php";

    /**
     * Cast to CalendarAdapter in onLongClick. Its context must be a HomeWorkActivity.
     */
    public final Object adapter;
    public final HomeWorkItem item;
    public final int position;
    /**
     * Created in delete before the request starts. onSuccess and onError pass it on, so they rely
     * on delete having run first.
     */
    public LoadingDialog reporter;

    public MessageLongClickListener(Object adapter, HomeWorkItem item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View view) {
        // Throws ClassCastException if the adapter is not a CalendarAdapter or its context is not
        // a HomeWorkActivity.
        HomeWorkActivity activity = (HomeWorkActivity) ((CalendarAdapter) adapter).context;
        List<String> labels = new ArrayList<>();
        if (!item.message.isEmpty()) {
            labels.add(activity.getString(R.string.hw_copy_text));
        }
        // Read from preferences named after the package. The value is empty if it was never
        // stored.
        String teacherId = activity.getSharedPreferences(activity.getPackageName(), Context.MODE_PRIVATE)
                .getString("teacher_id", "");
        // For example, a post with teacher id 7 is own when the stored id is 7 or empty, and not
        // own when the stored id is 9. A post with no teacher id counts as own for everyone.
        boolean own = item.teacherId.isEmpty() || teacherId.isEmpty() || item.teacherId.equals(teacherId);
        if (own) {
            labels.add(activity.getString(R.string.hw_delete));
        }
        if (labels.isEmpty()) {
            // Returning false leaves the long press unconsumed when no action applies.
            return false;
        }
        String[] choices = labels.toArray(new String[0]);
        new AlertDialog.Builder(activity)
                .setItems(choices, (dialog, which) -> {
                    // The choice is matched by its label, not by its index, because copy may be
                    // absent. With an empty message, delete is at index 0.
                    if (choices[which].equals(activity.getString(R.string.hw_delete))) {
                        confirmDelete(activity);
                    } else {
                        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText("homework", item.message));
                        Toast.makeText(activity, "Copied", Toast.LENGTH_SHORT).show();
                    }
                })
                .show();
        // Returning true consumes the long press.
        return true;
    }

    private void confirmDelete(HomeWorkActivity activity) {
        new AlertDialog.Builder(activity)
                .setMessage(R.string.hw_delete_post)
                .setPositiveButton(R.string.hw_delete, (dialog, which) -> delete(activity))
                .setNegativeButton(R.string.hw_cancel, null)
                .show();
    }

    /** Asks the school server to delete this post ({id}). */
    public void delete(HomeWorkActivity activity) {
        reporter = new LoadingDialog(activity, "");
        try {
            // A JSONException here goes straight to onError, and no request is sent.
            JSONObject body = new JSONObject().put("id", item.id).put("section_id", activity.sectionId);
            new ApiRequest(activity, 5).postJson(activity.getString(R.string.website_url) + DELETE_PATH, body, this);
        } catch (JSONException e) {
            onError(e.getMessage());
        }
    }

    @Override
    public void onSuccess(String response) {
        // Passes the post's id along with the server reply.
        new TaskRunnable2(reporter, response, item.id, 15).run();
    }

    @Override
    public void onError(String message) {
        new PairTaskRunnable(reporter, message, 14).run();
    }
}
