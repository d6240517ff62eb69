package unnamed;

import java.util.concurrent.CompletableFuture;

/**
 * Library-internal: a future completed by whoever holds it (Guava/CameraX SettableFuture).
 */
public class SettableResult extends CompletableFuture<Object> {
    public boolean set(Object value) {
        // Only the call that completes the future returns true. Later calls return false and keep
        // the first value.
        return complete(value);
    }
}
