package unnamed;

import android.net.Uri;
import android.view.View;

import cynetro.teacherapp.school.activity.HomeWorkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Media steps of the homework screen, chosen by kind (the helpers also call it MediaSendTask).
 * Kind 0 (background): checks the sizes and uploads the selection with the text as caption.
 * Kind 1 (UI thread): takes the prepared Uris of one type as the selection, at most ten.
 */
public final class SendMediaTask implements Runnable {
    public final HomeWorkActivity activity;
    public final List<Uri> uris;
    public final String text;
    public final int kind;

    public SendMediaTask(HomeWorkActivity activity, List<Uri> uris, String text, int kind) {
        this.activity = activity;
        this.uris = uris;
        this.text = text;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeWorkActivity activity = this.activity;
        switch (kind) {
            case 0:
                try {
                    // Runs on a background thread; a failed size check skips the upload.
                    activity.checkUploadSizes("media", uris);
                    // Copied, so the upload gets its own list of these Uris.
                    activity.uploadMedia(text, new ArrayList<>(uris));
                } catch (Exception e) {
                    // A failure from the check or the upload is handed to the UI thread.
                    activity.runOnUiThread(new PairTaskRunnable(activity, e, 11));
                }
                break;
            default:
                // The screen may have closed while the Uris were being prepared.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // A new type replaces the earlier selection.
                if (!text.equals(activity.mediaType)) {
                    activity.selectedMedia.clear();
                }
                for (Uri uri : uris) {
                    // At most ten: for example 7 kept of the same type plus 5 new gives 10, and
                    // the last 2 are dropped.
                    if (activity.selectedMedia.size() >= 10) {
                        break;
                    }
                    activity.selectedMedia.add(uri);
                }
                // Here text holds the media type, not a caption.
                activity.mediaType = text;
                activity.mediaAdapter.mediaType = text;
                activity.mediaAdapter.refresh();
                activity.mediaRecycler.setVisibility(View.VISIBLE);
                // The preparing flag is cleared before updateUiState reads it.
                activity.isPreparingMedia = false;
                activity.updateUiState();
                break;
        }
    }
}
