/*
 * Kind 0 turns the captured bitmaps into the upload and posts it. The post's RequestCallback is
 * given a fresh kind 1 handler, so the server's reply comes back into this class. If building or
 * posting fails, loading stops and the capture is reset, so the teacher starts over. The selfie
 * bitmap is recycled whether or not the post starts.
 */
package unnamed;

import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;

import java.io.ByteArrayOutputStream;
import java.util.function.Consumer;

import org.json.JSONObject;

/**
 * The end of a self-attendance capture, by kind. Kind 0 takes the fresh location fix and uploads
 * the capture to the attendance URL: {"action":"complete", capture_id (from the begin reply),
 * punch_type, location, camera_protocol 2, capture_steps, capture_ms, selfie (JPEG, base64: the
 * photo of the last step), contact_sheet (JPEG, base64: every step's frame)}. Kind 1 takes the
 * server's reply: the capture closes, its message is shown and the month reloads.
 */
public final class CaptureUploadHandler implements Consumer<JSONObject> {
    public final SelfAttendanceActivity activity;
    public final int kind;
    public final Bitmap photo;

    public CaptureUploadHandler(SelfAttendanceActivity activity, int kind, Bitmap photo) {
        this.activity = activity;
        this.kind = kind;
        this.photo = photo;
    }

    @Override
    public void accept(JSONObject response) {
        SelfAttendanceActivity activity = this.activity;
        switch (kind) {
            case 0: {
                try {
                    // The contact sheet is encoded and recycled before the payload is built, so
                    // only one copy is kept.
                    Bitmap sheet = activity.buildContactSheet();
                    String contactSheet = jpegBase64(sheet, 80);
                    sheet.recycle();
                    JSONObject payload = new JSONObject()
                            .put("action", "complete")
                            .put("capture_id", activity.captureConfig.optString("capture_id"))
                            .put("punch_type", activity.pendingAction)
                            .put("location", response)
                            .put("camera_protocol", 2)
                            .put("capture_steps", activity.captureSteps)
                            .put("capture_ms", activity.captureEndMillis - activity.captureStartMillis)
                            .put("selfie", jpegBase64(photo, 85))
                            .put("contact_sheet", contactSheet);
                    // The callback carries this pre-incremented id; cancelling a capture
                    // (ClickHandler kind 2) bumps requestId past it.
                    int requestId = ++activity.requestId;
                    activity.apiClient.postJson(activity.attendanceUrl, payload,
                            new RequestCallback(activity, requestId, new CaptureUploadHandler(activity, 1, null)));
                } catch (Exception | OutOfMemoryError uploadError) {
                    Log.e("SelfAttendance", "Capture upload could not start", uploadError);
                    activity.setLoading(false);
                    activity.resetCapture();
                    activity.showMessage("Unable to upload the capture. Attendance was not saved. Start again.", true);
                } finally {
                    // The photo is null only in kind 1 handlers; by this point the selfie string,
                    // if any, is already built.
                    if (photo != null) photo.recycle();
                }
                return;
            }
            default: {
                // The capture is reset and its frames freed before the message shows and the month
                // reloads.
                activity.resetCapture();
                activity.recycleFrames();
                Toast.makeText(activity, response.optString("message", "Attendance saved."), Toast.LENGTH_LONG).show();
                new AttendanceResponseHandler(activity, 1).accept(response);
            }
        }
    }

    /**
     * NO_WRAP gives one line with no line breaks. Quality is 0–100; the selfie uses 85 and the
     * contact sheet 80.
     */
    static String jpegBase64(Bitmap bitmap, int quality) {
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, jpeg);
        return Base64.encodeToString(jpeg.toByteArray(), Base64.NO_WRAP);
    }
}
