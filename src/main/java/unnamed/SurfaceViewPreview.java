package unnamed;

import android.view.SurfaceView;

/**
 * Library-internal: CameraX's SurfaceViewImplementation: its SurfaceView and the callback that
 * provides the view's surface to a request.
 */
public class SurfaceViewPreview {
    public SurfaceView surfaceView;
    /**
     * Both fields stay null until they are assigned.
     */
    public SurfaceRequestHandler surfaceCallback;
}
