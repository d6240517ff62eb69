package unnamed;

import java.util.HashMap;
import java.util.Map;

/** A fixed copy of camera use case options (CameraX's OptionsBundle). */
public final class OptionSnapshot {
    public final Map<OptionKey, Object> values;

    /**
     * Keeps the given map itself, not a copy.
     */
    public OptionSnapshot(Map<OptionKey, Object> values) {
        this.values = values;
    }

    public static OptionSnapshot copyOf(MutableOptions options) {
        // A new map, so later changes to options don't reach the snapshot.
        return new OptionSnapshot(new HashMap<>(options.values));
    }
}
