/*
 * Handles a tap on one option of the homework attachment sheet. It closes the sheet, then starts
 * the activity launcher that the option's kind selects, and the picked or captured content comes
 * back through that launcher's result.
 */
package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.View;

import androidx.activity.result.PickVisualMediaRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import cynetro.teacherapp.school.activity.HomeWorkActivity;

/**
 * The homework attachment sheet's options, by kind: 0 photos and videos from the gallery, 1 a new
 * photo from the camera (the camera permission is asked first), 2 documents. Each closes the sheet.
 */
public final class AttachmentOptionListener implements View.OnClickListener {
    /** The documents a teacher can attach. */
    public static final String[] DOCUMENT_TYPES = {
            "application/pdf", "application/msword",
            "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
            "application/vnd.ms-excel", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
            "application/vnd.ms-powerpoint", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
            "text/plain", "audio/*"};

    public final HomeWorkActivity activity;
    public final BottomSheetDialog dialog;
    public final int kind;

    public AttachmentOptionListener(HomeWorkActivity activity, BottomSheetDialog dialog, int kind) {
        this.activity = activity;
        this.dialog = dialog;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // The sheet closes first for every kind, even when a permission prompt follows.
        dialog.dismiss();
        HomeWorkActivity activity = this.activity;
        switch (kind) {
            case 0:
                if (ActivityResultContracts.PickVisualMedia.isPhotoPickerAvailable(activity)) {
                    activity.galleryLauncher.launch(new PickVisualMediaRequest.Builder()
                            .setMediaType(ActivityResultContracts.PickVisualMedia.ImageAndVideo.INSTANCE)
                            .build());
                } else {
                    activity.mediaLauncher.launch(new String[]{"image/*", "video/*"});
                }
                break;
            case 1:
                // Without the camera permission, the name of the requested permission is stored on
                // the activity before the prompt, and no photo is taken on this tap.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    activity.requestedPermission = Manifest.permission.CAMERA;
                    activity.permissionLauncher.launch(Manifest.permission.CAMERA);
                } else {
                    activity.captureHomeworkPhoto();
                }
                break;
            // Any kind other than 0 or 1 opens the document picker with DOCUMENT_TYPES, not only
            // kind 2. For example, kind 5 also picks documents.
            default:
                activity.documentLauncher.launch(DOCUMENT_TYPES);
                break;
        }
    }
}
