package unnamed;

/**
 * Holds the activity a deferred step acts on (TaskRunner kind 16 finishes it).
 */
public class ActivityHolder {
    /**
     * Typed as Object, so nothing here checks that it holds an Activity.
     */
    public Object activity;
}
