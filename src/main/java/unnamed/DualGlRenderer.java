package unnamed;

import android.view.Surface;

/**
 * Library-internal: CameraX's dual-input OpenGlRenderer: its two input texture ids.
 */
public abstract class DualGlRenderer {
    public boolean initialized;
    public Thread glThread;
    /**
     * Texture ids of the two inputs: primary, then secondary.
     */
    public int primaryTextureId;
    public int secondaryTextureId;

    public abstract void registerOutputSurface(Surface surface);
}
