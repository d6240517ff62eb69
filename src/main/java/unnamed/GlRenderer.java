package unnamed;

import android.view.Surface;

/**
 * Library-internal: CameraX's OpenGlRenderer: whether it is initialised, its GL thread, its
 * external texture id, and the output surfaces it draws to.
 */
public abstract class GlRenderer {
    public boolean initialized;
    /**
     * The thread that checkGlThread compares against; GL calls must come from this thread.
     */
    public Thread glThread;
    public int externalTextureId;

    public abstract void registerOutputSurface(Surface surface);
}
