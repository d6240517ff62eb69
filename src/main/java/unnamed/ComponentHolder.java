package unnamed;

/**
 * A holder of one screen part: the activity it serves (the student list, TaskRunner kind 28), or
 * in a library role the listeners it notifies (TaskRunner kind 4).
 */
public class ComponentHolder {
    public Object activity;
    public Object listeners;
}
