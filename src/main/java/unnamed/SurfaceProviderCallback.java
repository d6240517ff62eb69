/*
 * Turns CameraX's onSurfaceRequested into bindSurface, so an implementer supplies only bindSurface
 * and receives each request unchanged.
 */
package unnamed;

import androidx.camera.core.Preview;
import androidx.camera.core.SurfaceRequest;

/** CameraX's Preview.SurfaceProvider, whose requests arrive as bindSurface. */
public interface SurfaceProviderCallback extends Preview.SurfaceProvider {
    void bindSurface(SurfaceRequest request);

    @Override
    default void onSurfaceRequested(SurfaceRequest request) {
        bindSurface(request);
    }
}
