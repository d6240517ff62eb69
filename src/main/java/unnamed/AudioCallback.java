package unnamed;

/**
 * Told when the shared AudioManager has been fetched (TaskRunner2 kind 13).
 */
public interface AudioCallback {
    /**
     * Called once the AudioManager has been fetched; AudioHolder then holds it.
     */
    void onReady();
}
