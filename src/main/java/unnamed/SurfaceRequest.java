package unnamed;

import android.util.Size;
import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Library-internal: CameraX's SurfaceRequest: the resolution asked for, whether it is the primary
 * input, the listener of its transformation info, and the surface provided for it with the
 * callback told when the surface may be released.
 */
public abstract class SurfaceRequest {
    public Size resolution;
    public boolean primary;

    public abstract void setStateListener(Executor executor, ValueConsumer listener);

    /**
     * When the surface may be released, releaseCallback runs on the given executor.
     * SurfaceReleaseCallback is one such callback.
     */
    public abstract void provideSurface(Surface surface, Executor executor, ValueConsumer releaseCallback);
}
