package unnamed;

import android.Manifest;
import android.content.pm.PackageManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import cynetro.teacherapp.school.activity.HomeWorkActivity;

/**
 * Touch listener of several screens, by kind; target is the screen part it serves. Kind 1: the
 * homework microphone button, held to record a voice note; sliding left cancels it, releasing sends
 * it (the microphone permission is asked first). Kind 2: a mark field of a marks sheet row
 * (target: its MarksRowHolder); a touch means the teacher moves by hand, so Next stops steering.
 */
public final class TouchListener implements View.OnTouchListener {
    /** How far left (dp) a slide cancels the recording. */
    public static final float CANCEL_SLIDE_DP = 100f;

    public final int kind;
    public final Object target;

    public TouchListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (kind == 2) {
            if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                MarksRowHolder holder = (MarksRowHolder) target;
                // A touch on a field turns off auto-advance and records when it happened.
                holder.activity.autoAdvance = false;
                holder.activity.lastEventTime = event.getEventTime();
            }
            // Returning false lets the field still handle the touch itself, for focus and cursor.
            return false;
        }
        if (kind != 1) {
            return false;
        }
        HomeWorkActivity activity = (HomeWorkActivity) target;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Without the permission, the press only asks for it and nothing records; the user
                // must press again after granting.
                if (ContextCompat.checkSelfPermission(activity, Manifest.permission.RECORD_AUDIO)
                        != PackageManager.PERMISSION_GRANTED) {
                    activity.requestedPermission = Manifest.permission.RECORD_AUDIO;
                    activity.permissionLauncher.launch(Manifest.permission.RECORD_AUDIO);
                    return true;
                }
                // The start point uses raw screen coordinates, so the slide distance does not
                // depend on where the view sits.
                activity.touchStartX = event.getRawX();
                activity.touchStartY = event.getRawY();
                activity.startVoiceRecording();
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only a leftward slide counts: start X minus current X must exceed 100 dp, e.g.
                // 300 px at density 3. recordingCanceled makes the cancel happen once per gesture.
                if (activity.isRecording && !activity.recordingCanceled
                        && activity.touchStartX - event.getRawX()
                        > CANCEL_SLIDE_DP * view.getResources().getDisplayMetrics().density) {
                    activity.recordingCanceled = true;
                    activity.cancelVoiceRecording();
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A cancelled recording is never sent.
                if (activity.isRecording && !activity.recordingCanceled) {
                    activity.sendVoiceRecording();
                }
                // performClick keeps click handling and accessibility working, because this
                // listener consumes the events.
                view.performClick();
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A system-cancelled gesture discards the recording and never sends it.
                if (activity.isRecording) {
                    activity.recordingCanceled = true;
                    activity.cancelVoiceRecording();
                }
                return true;
            default:
                // Every other action is consumed too, so the gesture stays with the button.
                return true;
        }
    }
}
