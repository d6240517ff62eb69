package unnamed;

import android.graphics.Bitmap;
import android.os.SystemClock;
import android.util.Log;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceLandmark;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;

import java.util.List;

import org.json.JSONObject;

/**
 * Walks the teacher through the self-attendance camera challenge, one front-camera frame at a
 * time on the screen's camera executor. A frame counts only with exactly one face whose eyes are
 * classified and whose nose and mouth are visible (uncovered). Steps: "open" both eyes open,
 * facing the camera; "closed" both eyes closed (a blink); "turn_positive"/"turn_negative" head
 * turned at least 20 degrees to the teacher's left/right; "center" facing the camera again with
 * eyes open; "selfie" a good face when "Take selfie" is tapped. Each passed step keeps a small
 * frame for the contact sheet and a record in captureSteps; the last one's frame is the photo
 * uploaded.
 */
public final class FaceChallengeAnalyzer implements ImageAnalysis.Analyzer {
    /**
     * There is a gap between 0.3 and 0.7, so a half-open eye passes neither the open check nor the
     * closed check.
     */
    static final float EYE_OPEN = 0.7f;
    static final float EYE_CLOSED = 0.3f;
    static final float TURN_DEGREES = 20f;
    /**
     * Center and selfie allow 10 degrees of yaw, half of the 20 that counts as a turn.
     */
    static final float CENTER_DEGREES = 10f;
    // A contact-sheet cell is 180x270, with the step label drawn at 258.
    static final int THUMB_WIDTH = 180;
    /**
     * The thumbnail is 245 high inside a 270 cell, which leaves the strip below the picture free
     * for the label at 258.
     */
    static final int THUMB_HEIGHT = 245;

    public final SelfAttendanceActivity activity;
    public final int sessionToken;
    /**
     * This is volatile because another thread may set it while the analysis thread reads it.
     */
    public volatile boolean selfieRequested;
    private boolean selfieReady;
    private Bitmap photo;

    public FaceChallengeAnalyzer(SelfAttendanceActivity activity, int sessionToken) {
        this.activity = activity;
        this.sessionToken = sessionToken;
    }

    @Override
    public void analyze(ImageProxy image) {
        // The frame is always closed in the finally block, because CameraX delivers no further
        // frames until each ImageProxy is closed. One failing frame is only logged.
        try {
            judge(image);
        } catch (Exception | LinkageError frameError) {
            Log.w("SelfAttendance", "Frame not analysed", frameError);
        } finally {
            image.close();
        }
    }

    private boolean current() {
        // The token check makes frames from an earlier session do nothing.
        return activity.capturing && sessionToken == activity.sessionId && activity.challenge != null;
    }

    private void judge(ImageProxy image) throws Exception {
        SelfAttendanceActivity activity = this.activity;
        if (!current()) return;
        ChallengeState challenge = activity.challenge;
        String step = challenge.currentStep();
        if ("done".equals(step)) return;
        Bitmap frame = null;
        InputImage input;
        // A media image is passed with its rotation. The bitmap fallback is treated as upright and
        // kept, so it can be reused if the step passes.
        if (image.getImage() != null) {
            input = InputImage.fromMediaImage(image.getImage(), image.getImageInfo().getRotationDegrees());
        } else {
            frame = SelfAttendanceActivity.imageToBitmap(image);
            input = InputImage.fromBitmap(frame, 0);
        }
        // This blocks the analysis thread until detection ends. Tasks.await throws if it is called
        // on the main thread.
        List<Face> faces = Tasks.await(activity.faceDetector.process(input));
        // No face, or two or more faces, means the frame cannot pass.
        Face face = faces.size() == 1 && uncovered(faces.get(0)) ? faces.get(0) : null;
        boolean passed = face != null && passes(step, face);
        if ("selfie".equals(step)) {
            boolean ready = passed;
            // Readiness is posted only when it changes, not on every frame.
            if (ready != selfieReady) {
                selfieReady = ready;
                post(7, ready);
            }
            // The selfie step needs both a passing face and a tap on "Take selfie".
            passed = ready && selfieRequested;
        }
        // The session is checked again because it may have ended during detection.
        if (!passed || !current()) {
            if (frame != null) frame.recycle();
            return;
        }
        if (frame == null) frame = SelfAttendanceActivity.imageToBitmap(image);
        // For a 480x640 frame, scale = min(180/480, 245/640) = 0.375, which gives a 180x240
        // thumbnail. The scale is capped at 1, so small frames are never enlarged.
        float scale = Math.min(1f, Math.min((float) THUMB_WIDTH / frame.getWidth(), (float) THUMB_HEIGHT / frame.getHeight()));
        Bitmap thumbnail = Bitmap.createScaledBitmap(frame, Math.max(1, Math.round(frame.getWidth() * scale)),
                Math.max(1, Math.round(frame.getHeight() * scale)), true);
        // createScaledBitmap returns the source when the size is unchanged. A copy then keeps the
        // list independent of photo, which is recycled later.
        activity.capturedFrames.add(thumbnail == frame ? frame.copy(frame.getConfig(), false) : thumbnail);
        // face is non-null here because passed required it, and uncovered guarantees both eye
        // probabilities.
        activity.captureSteps.put(new JSONObject()
                .put("step", step)
                .put("at_ms", SystemClock.elapsedRealtime() - activity.captureStartMillis)
                .put("yaw", (double) face.getHeadEulerAngleY())
                .put("left_eye_open", (double) face.getLeftEyeOpenProbability())
                .put("right_eye_open", (double) face.getRightEyeOpenProbability()));
        // Only the latest passed frame is kept as the photo; the one before it is recycled.
        if (photo != null) photo.recycle();
        photo = frame;
        if ("done".equals(challenge.advance())) {
            activity.captureEndMillis = SystemClock.elapsedRealtime();
            // Clearing capturing makes later frames return at once.
            activity.capturing = false;
            Bitmap uploaded = photo;
            // The photo is cleared so this analyzer never recycles the bitmap handed to the
            // screen.
            photo = null;
            post(8, uploaded);
        } else {
            // The step change is reported with ready false. The selfie step posts true itself once
            // its face passes.
            post(7, false);
        }
    }

    private void post(int kind, Object payload) {
        // UI work goes through the main handler because this method runs on the analysis thread.
        activity.mainHandler.post(new CameraReadyTask(sessionToken, kind, activity, payload));
    }

    /** Eyes classified, nose and mouth found: the face is not covered. */
    static boolean uncovered(Face face) {
        // A null eye probability means the eyes were not classified, so the face counts as
        // covered.
        return face.getLeftEyeOpenProbability() != null && face.getRightEyeOpenProbability() != null
                && face.getLandmark(FaceLandmark.NOSE_BASE) != null
                && face.getLandmark(FaceLandmark.MOUTH_BOTTOM) != null;
    }

    static boolean passes(String step, Face face) {
        float yaw = face.getHeadEulerAngleY();
        // Unboxing here throws NullPointerException unless uncovered(face) held.
        float left = face.getLeftEyeOpenProbability();
        float right = face.getRightEyeOpenProbability();
        boolean eyesOpen = left >= EYE_OPEN && right >= EYE_OPEN;
        switch (step) {
            case "closed":
                return left <= EYE_CLOSED && right <= EYE_CLOSED;
            case "turn_positive":
                return yaw >= TURN_DEGREES;
            case "turn_negative":
                return yaw <= -TURN_DEGREES;
            case "center":
            case "selfie":
                return eyesOpen && Math.abs(yaw) <= CENTER_DEGREES;
            default:
                // The default case covers "open": eyes open and a yaw under 20 degrees, which is
                // looser than center's 10.
                return eyesOpen && Math.abs(yaw) < TURN_DEGREES;
        }
    }
}
