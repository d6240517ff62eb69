/*
 * Handles JSON results for the self-attendance screen, and the mode chosen at construction decides
 * what happens. Mode 0 takes a location object and posts a "begin" request. The reply to that
 * request goes to a new handler in mode 2. Mode 1 finishes a punch: it clears the reminder for an
 * "out" punch, then reloads attendance. Any other mode checks the server's capture configuration
 * and starts a camera challenge session. The activity's requestId and sessionId counters are
 * pre-incremented, so each request and each camera session gets a new number.
 */
package unnamed;

import android.app.NotificationManager;
import android.os.SystemClock;
import android.view.WindowManager;

import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.core.content.ContextCompat;

import com.google.common.util.concurrent.ListenableFuture;

import cynetro.teacherapp.school.activity.SelfAttendanceActivity;

import java.util.Collections;
import java.util.function.Consumer;

import org.json.JSONArray;
import org.json.JSONObject;

// Callbacks for SelfAttendanceActivity, selected by mode.
public final class AttendanceResponseHandler implements Consumer<JSONObject> {
    /**
     * 0 starts a punch, 1 completes it, and any other value, such as the 2 used by mode 0, treats
     * the response as capture configuration.
     */
    public final int mode;
    public final SelfAttendanceActivity activity;

    public AttendanceResponseHandler(SelfAttendanceActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void accept(JSONObject response) {
        switch (mode) {
                case 0: {
                    try {
                        // The location response is nested as-is, and camera_protocol 2 is the same
                        // value the capture branch later requires in the server reply.
                        JSONObject payload = new JSONObject().put("action", "begin").put("punch_type", activity.pendingAction).put("location", response).put("camera_protocol", 2);
                        int requestId = ++activity.requestId;
                        // The reply callback carries the fresh request number and a mode 2
                        // handler, so the server's configuration lands in the default branch
                        // below.
                        activity.apiClient.postJson(activity.attendanceUrl, payload, new RequestCallback(activity, requestId, new AttendanceResponseHandler(activity, 2)));
                    } catch (Exception ignored) {
                        // Any failure, whether building the JSON or posting it, clears the loading
                        // state so the screen is not left busy.
                        activity.setLoading(false);
                        activity.showMessage("Unable to start capture.", false);
                    }
                }
                    return;
                case 1: {
                    if ("out".equals(activity.pendingAction)) {
                        // The AttendanceNotifier class lock is held while cancelling through it
                        // and removing its notification by NOTIFICATION_ID, so the two happen
                        // together.
                        synchronized (AttendanceNotifier.class) {
                            AttendanceNotifier.cancel(activity);
                            activity.getSystemService(NotificationManager.class).cancel(AttendanceNotifier.NOTIFICATION_ID);
                        }
                    }
                    activity.attendanceEnabled = false;
                    activity.loadAttendance();
                }
                    return;
                default: {
                    activity.resetCapture();
                    // Earlier capture state is reset before the new configuration is stored. The
                    // start time comes from elapsedRealtime, which is monotonic and not moved by
                    // clock changes.
                    activity.captureConfig = response;
                    activity.captureStartMillis = SystemClock.elapsedRealtime();
                    activity.captureEndMillis = 0;
                    java.util.ArrayList<String> configured = new java.util.ArrayList<>();
                    JSONArray steps = response.optJSONArray("steps");
                    // The configuration is accepted only with 1 to 7 steps, camera_protocol 2 and
                    // face_uncovered_required true. Otherwise the break leaves the switch before
                    // any UI or camera change.
                    boolean configurationValid = steps != null
                            && steps.length() >= 1
                            && steps.length() <= 7
                            && response.optInt("camera_protocol") == 2
                            && response.optBoolean("face_uncovered_required");
                    if (configurationValid) {
                        for (int index = 0; index < steps.length(); index++) {
                            configured.add(steps.optString(index));
                        }
                        activity.challengeMode = response.optString("selfie_mode");
                        // Accepts only the step sequences the selfie mode allows: one or two blinks, optionally followed by a turn.
                        boolean validSequence = "manual_selfie".equals(activity.challengeMode)
                                ? configured.equals(Collections.singletonList("selfie"))
                                : ("blink_only".equals(activity.challengeMode) || "blink_turn".equals(activity.challengeMode))
                                && java.util.stream.IntStream.rangeClosed(1, 2).anyMatch(blinks -> java.util.Arrays.asList("turn_positive", "turn_negative").stream().anyMatch(turn -> {
                                    // For example, blink_turn with one blink and turn_negative
                                    // expects [open, closed, open, turn_negative, center]. With
                                    // two blinks plus a turn the list has 7 entries, which is the
                                    // step cap. For blink_only, both turn values build the same
                                    // list.
                                    java.util.ArrayList<String> expected = new java.util.ArrayList<>();
                                    expected.add("open");
                                    for (int index = 0; index < blinks; index++) {
                                        expected.add("closed");
                                        expected.add("open");
                                    }
                                    if ("blink_turn".equals(activity.challengeMode)) {
                                        expected.add(turn);
                                        expected.add("center");
                                    }
                                    return expected.equals(configured);
                                }));
                        // A mismatch stops here too, before any screen or camera state changes.
                        if (!validSequence) {
                            activity.showMessage("Invalid school camera challenge. Reload and retry.", false);
                            break;
                        }
                    } else {
                        activity.showMessage("Update the school server and reload attendance to use current camera checks.", false);
                        break;
                    }
                    activity.capturing = false;
                    // The manual button is shown only for manual_selfie mode, and it starts out
                    // disabled.
                    activity.binding.takeSelfie.setVisibility("manual_selfie".equals(activity.challengeMode) ? android.view.View.VISIBLE : android.view.View.GONE);
                    activity.binding.takeSelfie.setEnabled(false);
                    activity.binding.message.setVisibility(android.view.View.GONE);
                    // The challenge tracks the validated step list, and the recorded steps and
                    // frames start empty.
                    activity.challenge = new ChallengeState(configured);
                    activity.captureSteps = new JSONArray();
                    activity.recycleFrames();
                    activity.uploading = true;
                    // The new session number is passed to CameraReadyTask together with the
                    // provider future.
                    int sessionToken = ++activity.sessionId;
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                    activity.binding.attendancePanel.setVisibility(android.view.View.GONE);
                    activity.binding.salaryPanel.setVisibility(android.view.View.GONE);
                    activity.binding.cameraPanel.setVisibility(android.view.View.VISIBLE);
                    activity.updateButtons();
                    activity.updateInstruction();
                    activity.captureTimeout = new SelfAttendanceTask(activity, 2);
                    // The timeout fires after 110000 ms (110 s). It is kept in captureTimeout so
                    // it can be referenced later.
                    activity.mainHandler.postDelayed(activity.captureTimeout, 110000);
                    // Lazily creates the shared camera provider future.
                    ListenableFuture<ProcessCameraProvider> cameraFuture = ProcessCameraProvider.getInstance(activity);
                    // The listener runs on the main thread executor once the provider future
                    // completes.
                    cameraFuture.addListener(new CameraReadyTask(sessionToken, 6, activity, cameraFuture), ContextCompat.getMainExecutor(activity));
                }
                    break;
            }
    }
}
