/*
 * Per-activity callbacks that count started and resumed activities upward on AppLifecycleOwner,
 * mirroring ActivityTracker's count-downs. Because they run in the post callbacks, the counters
 * change only after the activity's own start or resume logic has run.
 */
package unnamed;

import android.app.Activity;
import android.os.Handler;

public final class ResumeStartTracker extends BaseActivityCallbacks {
    final AppLifecycleOwner monitor;

    public ResumeStartTracker(AppLifecycleOwner outKey) {
        this.monitor = outKey;
    }

    @Override
    public void onActivityPostResumed(Activity activity) {
        activity.getClass();
        AppLifecycleOwner processLifecycleOwner = this.monitor;
        int i = processLifecycleOwner.resumedCounter + 1;
        processLifecycleOwner.resumedCounter = i;
        // On the first resume, ON_RESUME is sent only if a pause was already sent; otherwise the
        // pending pause runnable is cancelled, so a quick switch between activities sends neither
        // event.
        if (i == 1) {
            if (processLifecycleOwner.pauseSent) {
                processLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_RESUME);
                processLifecycleOwner.pauseSent = false;
                return;
            }
            Handler handler = processLifecycleOwner.handler;
            handler.getClass();
            handler.removeCallbacks(processLifecycleOwner.delayedPauseRunnable);
        }
    }

    @Override
    public void onActivityPostStarted(Activity activity) {
        activity.getClass();
        AppLifecycleOwner processLifecycleOwner = this.monitor;
        int i = processLifecycleOwner.startedCounter + 1;
        processLifecycleOwner.startedCounter = i;
        // ON_START is sent only when the first activity starts after a stop was sent, so a start
        // without a preceding stop sends nothing.
        if (i == 1 && processLifecycleOwner.stopSent) {
            processLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_START);
            processLifecycleOwner.stopSent = false;
        }
    }
}
