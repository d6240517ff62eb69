package unnamed;

import android.util.Size;

/**
 * Library-internal: CameraX SurfaceViewImplementation's SurfaceRequestCallback: the request being
 * served with its listener and target size, whether a close is pending and whether the surface
 * was set.
 */
public abstract class SurfaceRequestHandler {
    public SurfaceViewPreview preview;
    public SurfaceRequestInfo request;
    public ResultListener listener;
    public Size targetSize;
    public boolean pendingClose;
    /**
     * Both flags start false until set: one marks a pending close, the other that the surface was
     * set.
     */
    public boolean surfaceSet;

    public abstract void closePrevious();

    public abstract boolean tryToComplete();
}
