package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import cynetro.teacherapp.school.activity.HomeWorkActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The reply to the homework screen's poll for posts newer than newestId (after_id): new posts are
 * added at the bottom in server order, oldest first, and the list follows them when it was at the
 * bottom. A failed poll is silent; the next one tries again.
 */
public final class HomeworkLoadCallback implements ReplyListener {
    public final HomeWorkActivity activity;

    public HomeworkLoadCallback(HomeWorkActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String response) {
        HomeWorkActivity activity = this.activity;
        // Cleared before any return, so no outcome leaves the flag set.
        activity.isLoadingNewer = false;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        try {
            JSONObject json = new JSONObject(response);
            // A reply without success set to true is dropped, the same as a failure.
            if (!json.optBoolean("success")) {
                return;
            }
            JSONArray data = json.optJSONArray("data");
            ArrayList<HomeWorkItem> parsed = data == null ? new ArrayList<>() : HomeworkParser.parseList(data);
            JSONObject limits = json.optJSONObject("upload_limits");
            // Limits change only when the reply carries them; a missing key inside them reads as
            // 0.
            if (limits != null) {
                activity.maxUploadBytes = limits.optLong("file_bytes");
                activity.maxTotalUploadBytes = limits.optLong("request_bytes");
            }
            ArrayList<HomeWorkItem> fresh = new ArrayList<>();
            for (HomeWorkItem item : parsed) {
                // Skips ids already shown and ids repeated within this reply, so overlapping polls
                // never add a post twice.
                if (ListUtils.indexOfId(item.id, activity.messages) < 0 && ListUtils.indexOfId(item.id, fresh) < 0) {
                    fresh.add(item);
                }
            }
            // The server sends newest first; the chat shows newest at the bottom.
            Collections.reverse(fresh);
            LinearLayoutManager layoutManager = (LinearLayoutManager) activity.binding.recyclerView.getLayoutManager();
            // Measured before the insert. Being within two rows of the end counts as the bottom:
            // with 10 messages, a last visible position of 8 qualifies.
            boolean atBottom = layoutManager == null || activity.messages.isEmpty()
                    || layoutManager.findLastVisibleItemPosition() >= activity.messages.size() - 2;
            // A message still being sent stays last.
            int insertAt = activity.messages.size();
            if (activity.pendingTempId != null) {
                int pending = ListUtils.indexOfId(activity.pendingTempId, activity.messages);
                // If the pending temp id is no longer in the list, the new posts go at the end.
                if (pending >= 0) {
                    insertAt = pending;
                }
            }
            // Adding an empty list changes nothing, and the adapter is notified only when rows
            // were actually added.
            activity.messages.addAll(insertAt, fresh);
            if (!fresh.isEmpty()) {
                activity.messageAdapter.notifyItemRangeInserted(insertAt, fresh.size());
            }
            // The cursor never moves backwards; a missing latest_cursor keeps the current value.
            activity.newestId = Math.max(activity.newestId, json.optLong("latest_cursor", activity.newestId));
            activity.binding.ivNoData.setVisibility(activity.messages.isEmpty() ? View.VISIBLE : View.GONE);
            if (!fresh.isEmpty() && atBottom) {
                activity.scrollToLatest();
            }
        } catch (Exception e) {
            // Left for the next poll.
        }
    }

    @Override
    public void onError(String message) {
        // A failure only clears the flag; the user sees nothing.
        activity.isLoadingNewer = false;
    }
}
