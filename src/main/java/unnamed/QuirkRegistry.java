package unnamed;

import androidx.camera.core.impl.Quirk;
import androidx.camera.core.impl.Quirks;

import java.util.List;

/** CameraX's Quirks (a set of device quirks by class), under the name the merged classes use. */
public class QuirkRegistry extends Quirks {
    public QuirkRegistry(List<Quirk> quirks) {
        super(quirks);
    }
}
