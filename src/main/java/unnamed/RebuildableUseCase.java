package unnamed;

/**
 * A camera use case whose session can be rebuilt: its session (null when it has none), the update
 * built from its settings and streams, and the observers told afterwards.
 */
public abstract class RebuildableUseCase {
    /**
     * Observers told after the session is rebuilt.
     */
    public ObserverRegistry dataStore;

    /**
     * Null when there is no session to rebuild.
     */
    public abstract Object getSession();

    public abstract void beginUpdate();

    /**
     * Builds the update from settings and both capture callbacks; its result goes to applyUpdate.
     */
    public abstract Object buildUpdate(String name, String label, SessionSettings settings, CaptureCallback first, CaptureCallback second);

    public abstract void applyUpdate(Object update);

    public abstract void commitUpdate();
}
