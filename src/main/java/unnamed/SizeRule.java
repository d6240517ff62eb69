package unnamed;

import android.util.Size;

/** A preferred size and how to fall back from it (CameraX's ResolutionStrategy). */
public final class SizeRule {
    public Size size;
    /**
     * The fallback mode as a plain int. Its value is not checked here.
     */
    public int mode;
}
