package unnamed;

import java.util.HashMap;

/** Camera use case options being set (CameraX's MutableOptionsBundle). */
public final class MutableOptions {
    public final HashMap<OptionKey, Object> values = new HashMap<>();

    public void put(OptionKey key, Object value) {
        // A later put with the same key replaces the earlier value.
        values.put(key, value);
    }
}
