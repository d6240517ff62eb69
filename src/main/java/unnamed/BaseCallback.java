package unnamed;

/**
 * Library callback type that AbstractCallbackBase implements.
 */
public interface BaseCallback {
}
