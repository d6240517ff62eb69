package unnamed;

import android.os.SystemClock;
import android.widget.ImageView;
import android.widget.TextView;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.thholychildacademy.R;

/**
 * Repeating tasks of the homework screen, by kind: 0 asks for newer homework and comes back every
 * 15 s while the screen is in front; 1 shows a voice note's recording time and blinks its dot twice
 * a second while it records.
 */
public final class HomeWorkTask implements Runnable {
    public static final long REFRESH_INTERVAL_MS = 15000L;
    public static final long TIMER_INTERVAL_MS = 500L;

    public final HomeWorkActivity activity;
    public final int kind;

    public HomeWorkTask(HomeWorkActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        HomeWorkActivity activity = this.activity;
        // The task reposts itself, so this check ends the loop once the activity is going away.
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        switch (kind) {
            case 0:
                activity.loadNewerMessages();
                // When the screen is not resumed, the chain stops here and does not restart by
                // itself.
                if (activity.isResumed) {
                    activity.refreshHandler.postDelayed(this, REFRESH_INTERVAL_MS);
                }
                break;
            default: {
                // Once recording stops, the timer chain ends without reposting.
                if (!activity.isRecording) {
                    return;
                }
                // elapsedRealtime keeps counting through sleep and ignores wall-clock changes.
                long elapsed = SystemClock.elapsedRealtime() - activity.recordStartTime;
                ((TextView) activity.findViewById(R.id.tvRecordingTimer)).setText(AppUtils.formatDuration(elapsed));
                ImageView dot = activity.findViewById(R.id.ivRecordingBlink);
                // For example, 1200 ms gives 1200/500 = 2, which is even, so the dot is fully
                // shown; 1700 ms gives 3, so it is dimmed.
                dot.setAlpha((elapsed / TIMER_INTERVAL_MS) % 2 == 0 ? 1f : 0.2f);
                activity.timerHandler.postDelayed(this, TIMER_INTERVAL_MS);
                break;
            }
        }
    }
}
