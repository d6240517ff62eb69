package unnamed;

/**
 * Library-internal: told when an operation's progress changes.
 */
public interface ProgressNotifier {
    /**
     * Called on every progress change; carries no value itself.
     */
    void notifyChange();
}
