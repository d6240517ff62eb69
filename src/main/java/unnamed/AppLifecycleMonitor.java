package unnamed;

import androidx.lifecycle.LifecycleRegistry;

/**
 * Library-internal: androidx ProcessLifecycleOwner: its lifecycle registry, its counts of resumed
 * and started activities, and whether ON_PAUSE and ON_STOP were sent.
 */
public class AppLifecycleMonitor {
    public LifecycleRegistry registry;
    public int resumedCount;
    public int startedCount;
    /**
     * Set once the matching event is sent, so it is not sent twice in a row.
     */
    public boolean pauseSent;
    public boolean stopSent;
}
