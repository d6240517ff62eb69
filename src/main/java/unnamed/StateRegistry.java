package unnamed;

/**
 * Library-internal (androidx.savedstate): the state of a saved-state registry: attached to its
 * owner, restored (with the state it was restored with), whether it may save, and its providers.
 */
public class StateRegistry {
    public boolean attached;
    public boolean restored;
    public Object restoredState;
    /**
     * Saving is allowed from the start. Only attached and restored begin false.
     */
    public boolean canSave = true;
    public final ProviderMap components = new ProviderMap();
}
