package unnamed;

/** Takes the lifecycle events of the process. */
public interface LifecycleEventRegistry {
    /**
     * Takes one event per call; the implementation decides what each event does.
     */
    void handleEvent(LifecycleEvent event);
}
