package unnamed;

import android.view.Surface;

import java.util.concurrent.Executor;

/**
 * Library-internal: CameraX's SurfaceOutput: the surface a processor draws to; the listener is told
 * when the output should close.
 */
public interface SurfaceOutput {
    Surface getSurface(Executor executor, ValueConsumer listener);

    /**
     * SurfaceOutputCallback calls this when the output's listener fires.
     */
    void close();
}
