package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Library-internal: CameraX's DefaultSurfaceProcessor: its GL executor, handler and renderer, its
 * output surfaces by output, and its count of input surfaces. Frames are drawn by the library.
 */
public abstract class SurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public Executor glExecutor;
    public Handler glHandler;
    public GlRenderer renderer;
    public Map<SurfaceOutput, Surface> outputSurfaces;
    /**
     * SurfaceReleaseCallback decrements this count once for each input surface it releases.
     */
    public int inputSurfaceCount;
}
