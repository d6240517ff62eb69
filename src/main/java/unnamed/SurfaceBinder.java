package unnamed;

import android.view.SurfaceView;

/**
 * Library-internal: attaches a SurfaceView with its configuration.
 */
public interface SurfaceBinder {
    void attach(SurfaceView surfaceView, SurfaceConfig config);
}
