package unnamed;

import android.app.Activity;
import android.app.Application;

/** Registers lifecycle callbacks on one activity (API 29 and up). */
public abstract class ActivityCallbacksCompat {
    /**
     * Activity.registerActivityLifecycleCallbacks exists only from API 29, so call this only
     * there.
     */
    public static void register(Activity activity, Application.ActivityLifecycleCallbacks callbacks) {
        activity.registerActivityLifecycleCallbacks(callbacks);
    }
}
