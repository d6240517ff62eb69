/*
 * Activity callbacks that count activities down on the shared AppLifecycleOwner while
 * ResumeStartTracker counts them up. Before each activity is created, a ResumeStartTracker is
 * registered on it. When the last resumed activity pauses, the pause is only scheduled, and
 * ON_STOP is sent when the last started activity stops after a pause was already sent.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;

public final class ActivityTracker extends BaseActivityCallbacks {
    final AppLifecycleOwner monitor;

    public ActivityTracker(AppLifecycleOwner outKey) {
        this.monitor = outKey;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        activity.getClass();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        activity.getClass();
        AppLifecycleOwner processLifecycleOwner = this.monitor;
        int i = processLifecycleOwner.resumedCounter - 1;
        processLifecycleOwner.resumedCounter = i;
        // The pause runnable is posted 700 ms later instead of running now, so an activity that
        // resumes within that time can cancel it through ResumeStartTracker and no pause and
        // resume pair is sent.
        if (i == 0) {
            Handler handler = processLifecycleOwner.handler;
            handler.getClass();
            handler.postDelayed(processLifecycleOwner.delayedPauseRunnable, 700);
        }
    }

    @Override
    public void onActivityPreCreated(Activity activity, Bundle bundle) {
        activity.getClass();
        // A fresh tracker is attached to each activity so that its post-start and post-resume
        // callbacks raise the same counters this class lowers.
        ActivityCallbacksCompat.register(activity, new ResumeStartTracker(monitor));
    }

    @Override
    public void onActivityStopped(Activity activity) {
        activity.getClass();
        AppLifecycleOwner processLifecycleOwner = this.monitor;
        int i = processLifecycleOwner.startedCounter - 1;
        processLifecycleOwner.startedCounter = i;
        // ON_STOP is sent only once the pause has been sent, which keeps a stop from arriving
        // before the pause that should precede it.
        if (i == 0 && processLifecycleOwner.pauseSent) {
            processLifecycleOwner.registry.handleEvent(LifecycleEvent.ON_STOP);
            processLifecycleOwner.stopSent = true;
        }
    }
}
