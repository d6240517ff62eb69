package unnamed;

import android.os.Handler;

/**
 * The process lifecycle (androidx.lifecycle's ProcessLifecycleOwner): how many activities are
 * started and resumed, whether pause and stop were sent, the delayed pause and where events go.
 */
public class AppLifecycleOwner {
    public int startedCounter;
    public int resumedCounter;
    public boolean pauseSent;
    public boolean stopSent;
    public Handler handler;
    /**
     * Posted on handler so that a quick pause and resume, as in a configuration change, sends no
     * pause.
     */
    public Runnable delayedPauseRunnable;
    public LifecycleEventRegistry registry;
}
