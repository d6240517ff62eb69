package unnamed;

import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;

import androidx.camera.core.CameraSelector;
import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;

import java.util.concurrent.Future;

/**
 * The self-attendance capture's steps on the main thread, by kind, each for the capture session
 * it was made for (a later or reset capture ignores it): 6 binds the preview and the frame
 * analyzer to the front camera once the camera provider is ready (payload: the provider future);
 * 7 shows the next challenge step (payload: whether "Take selfie" may be tapped); 8 ends the
 * camera when the challenge is done and starts the upload with a fresh location (payload: the
 * photo of the last step).
 */
public final class CameraReadyTask implements Runnable {
    public final int sessionToken;
    public final int kind;
    public final SelfAttendanceActivity activity;
    public final Object payload;

    public CameraReadyTask(int sessionToken, int kind, SelfAttendanceActivity activity, Object payload) {
        this.sessionToken = sessionToken;
        this.kind = kind;
        this.activity = activity;
        this.payload = payload;
    }

    @Override
    public void run() {
        SelfAttendanceActivity activity = this.activity;
        // Skips a task from an earlier or reset capture, or one whose screen is gone. Its photo is
        // recycled here, because no later step will use it.
        if (sessionToken != activity.sessionId || activity.isDestroyed()) {
            if (payload instanceof Bitmap) ((Bitmap) payload).recycle();
            return;
        }
        switch (kind) {
            case 6:
                bindCamera();
                return;
            case 7:
                activity.updateInstruction();
                // Only an explicit TRUE enables the button; null or any other payload disables it.
                activity.binding.takeSelfie.setEnabled(Boolean.TRUE.equals(payload));
                return;
            default:
                // The capture timeout covers the camera steps only; the location check has its own.
                if (activity.captureTimeout != null) activity.mainHandler.removeCallbacks(activity.captureTimeout);
                activity.captureTimeout = null;
                // Unbinds the camera, so no more frames reach the analyzer.
                if (activity.cameraSession != null) activity.cameraSession.stop();
                // Disabled so that a late tap cannot request another selfie.
                activity.binding.takeSelfie.setEnabled(false);
                activity.updateInstruction();
                activity.setLoading(true);
                // The photo now belongs to the upload handler, which recycles it on every path.
                activity.requestLocation(new CaptureUploadHandler(activity, 0, (Bitmap) payload));
        }
    }

    private void bindCamera() {
        SelfAttendanceActivity activity = this.activity;
        try {
            @SuppressWarnings("unchecked")
            ProcessCameraProvider provider = ((Future<ProcessCameraProvider>) payload).get();
            Preview preview = new Preview.Builder().build();
            preview.setSurfaceProvider(activity.binding.cameraPreview.getSurfaceProvider());
            ImageAnalysis analysis = new ImageAnalysis.Builder()
                    .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                    .build();
            // The analyzer carries the session token, so work it posts can be matched to this
            // capture.
            FaceChallengeAnalyzer analyzer = new FaceChallengeAnalyzer(activity, sessionToken);
            analysis.setAnalyzer(activity.executor, analyzer);
            // Stored before binding, so stop() can still unbind if bindToLifecycle throws.
            activity.cameraSession = new CaptureSession(provider, preview, analysis, analyzer);
            activity.camera = provider.bindToLifecycle(activity, CameraSelector.DEFAULT_FRONT_CAMERA, preview, analysis);
            // Set only once binding has succeeded; the selfie tap checks it.
            activity.capturing = true;
        } catch (Exception | LinkageError cameraError) {
            Log.e("SelfAttendance", "Front camera could not start", cameraError);
            activity.binding.cameraError.setText("The front camera could not start. Close other camera apps, then cancel and try again.");
            activity.binding.cameraError.setVisibility(View.VISIBLE);
        }
    }
}
