/*
 * Routes the homework screen's list taps, activity results and window insets into
 * HomeWorkActivity, choosing the action by the kind fixed at construction. Each branch works on
 * the activity's own fields: the selected-media list and its adapter, and the one-shot fields
 * requestedPermission, pendingCaptureUri and editingPhotoUri. Those one-shot fields are read and
 * set to null before the answer is handled, so each request is answered at most once. Picked or
 * captured media go to startMediaUpload with the type "media" or "document".
 */
package unnamed;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.core.graphics.Insets;
import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import cynetro.teacherapp.school.activity.HomeWorkActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * Callbacks of the homework screen, by kind. Selected-media strip: 0 remove the item at a position,
 * 1 tap on an item (a photo opens the photo editor). Activity results: 2 picked media, 3 picked
 * documents, 4 a permission answer, 5 photos and videos from the photo picker, 6 the camera's
 * answer, 7 the photo editor's result. 8 pads the screen for the system bars and the keyboard.
 */
public final class HomeWorkCallback implements ActivityResultCallback<Object>, OnApplyWindowInsetsListener {
    public final HomeWorkActivity activity;
    public final int kind;

    public HomeWorkCallback(HomeWorkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    /** A position in the selected-media strip (kinds 0 and 1). */
    public void onPosition(int position) {
        HomeWorkActivity activity = this.activity;
        // Positions outside 0 to size-1 are ignored for both kinds, so the remove and get calls
        // below never throw for a bad index.
        if (position < 0 || position >= activity.selectedMedia.size()) {
            return;
        }
        switch (kind) {
            case 0:
                // A tap during a send or media preparation removes nothing and leaves the list and
                // adapter as they were.
                if (activity.isSending || activity.isPreparingMedia) {
                    return;
                }
                activity.selectedMedia.remove(position);
                activity.mediaAdapter.notifyItemRemoved(position);
                // When the last item goes, the media type is reset on both the activity and the
                // adapter so the two stay in step, and the strip is hidden.
                if (activity.selectedMedia.isEmpty()) {
                    activity.mediaType = "";
                    activity.mediaAdapter.mediaType = "";
                    activity.mediaRecycler.setVisibility(View.GONE);
                }
                activity.updateUiState();
                break;
            case 1:
                // Only photos can be edited; a video or a document is left as it is.
                if ("media".equals(activity.mediaType)
                        && PhotoUtils.isImageUri(activity, activity.selectedMedia.get(position))) {
                    activity.openPhotoEditor(position);
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(Object result) {
        HomeWorkActivity activity = this.activity;
        switch (kind) {
            case 2:
            case 5:
                // A null or empty list uploads nothing; otherwise the list is copied into a new
                // ArrayList before it is handed on.
                if (result != null && !((List<Uri>) result).isEmpty()) {
                    activity.startMediaUpload("media", new ArrayList<>((List<Uri>) result));
                }
                break;
            case 3:
                if (result != null && !((List<Uri>) result).isEmpty()) {
                    activity.startMediaUpload("document", new ArrayList<>((List<Uri>) result));
                }
                break;
            case 4: {
                // The permission is cleared before use, and any permission other than CAMERA, null
                // included, is handled as the microphone request.
                String permission = activity.requestedPermission;
                activity.requestedPermission = null;
                // Boolean.TRUE.equals makes a null result count as denied.
                boolean granted = Boolean.TRUE.equals(result);
                if (Manifest.permission.CAMERA.equals(permission)) {
                    if (granted) {
                        activity.captureHomeworkPhoto();
                    } else {
                        AppUtils.showErrorDialog(activity, "Allow the camera to take a photo for the homework.");
                    }
                } else if (granted) {
                    Toast.makeText(activity, "Hold the microphone button to record a voice note.", Toast.LENGTH_SHORT).show();
                } else {
                    AppUtils.showErrorDialog(activity, "Allow the microphone to record a voice note.");
                }
                break;
            }
            case 6: {
                // With no capture Uri pending, the camera's answer is dropped.
                Uri captured = activity.pendingCaptureUri;
                activity.pendingCaptureUri = null;
                if (captured == null) {
                    break;
                }
                // A true result means the photo was written to the captured Uri, which is uploaded
                // alone as "media".
                if (Boolean.TRUE.equals(result)) {
                    List<Uri> uris = new ArrayList<>();
                    uris.add(captured);
                    activity.startMediaUpload("media", uris);
                } else {
                    // No photo was taken: the empty entry made for it is removed.
                    try {
                        // Any RuntimeException from the delete is ignored, so a failed cleanup
                        // cannot break the callback.
                        activity.getContentResolver().delete(captured, null, null);
                    } catch (RuntimeException ignored) {
                    }
                }
                break;
            }
            case 7: {
                ActivityResult answer = (ActivityResult) result;
                Uri original = activity.editingPhotoUri;
                activity.editingPhotoUri = null;
                Intent data = answer == null ? null : answer.getData();
                // The edit is applied only for RESULT_OK with data and a known original; in every
                // other case it is dropped, and editingPhotoUri stays cleared.
                if (answer != null && answer.getResultCode() == Activity.RESULT_OK && data != null && original != null) {
                    String edited = data.getStringExtra("photo_uri");
                    if (edited != null) {
                        // run() is called directly on the callback's thread, not posted.
                        new TaskRunnable2(activity, original, edited, 13).run();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        Insets bars = insets.getInsets(WindowInsetsCompat.Type.systemBars());
        Insets ime = insets.getInsets(WindowInsetsCompat.Type.ime());
        // Only the toolbar's top padding changes, to the system-bar inset; its other paddings are
        // kept as read.
        activity.binding.toolbarLayout.setPadding(activity.binding.toolbarLayout.getPaddingLeft(), bars.top,
                activity.binding.toolbarLayout.getPaddingRight(), activity.binding.toolbarLayout.getPaddingBottom());
        // The input stays above the navigation bar, or above the keyboard while it is open.
        view.setPadding(bars.left, 0, bars.right, Math.max(bars.bottom, ime.bottom));
        // The insets are returned as received, not consumed, so child views still receive them.
        return insets;
    }
}
