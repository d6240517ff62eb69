package unnamed;

/**
 * Callback interface for status updates.
 */
public interface StatusCallback
{
    /**
     * These are three independent notifications. Nothing here fixes their order or count.
     */
    void onReady();

    void onError(String message);

    void onComplete();
}
