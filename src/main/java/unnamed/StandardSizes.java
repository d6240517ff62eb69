package unnamed;

import android.util.Size;

/** Standard camera sizes. */
public abstract class StandardSizes {
    /** VGA, 640x480. */
    public static final Size DEFAULT_SIZE = new Size(640, 480);
}
