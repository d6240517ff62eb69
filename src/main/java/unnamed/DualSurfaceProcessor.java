package unnamed;

import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.view.Surface;

import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Library-internal: CameraX's DualSurfaceProcessor: like SurfaceProcessor, with a primary and a
 * secondary input texture.
 */
public abstract class DualSurfaceProcessor implements SurfaceTexture.OnFrameAvailableListener {
    public Executor glExecutor;
    public Handler glHandler;
    public DualGlRenderer renderer;
    /**
     * Maps each output to the Surface that the renderer draws into.
     */
    public Map<SurfaceOutput, Surface> outputSurfaces;
    /**
     * Counts the input surfaces still held; each release callback lowers it by one.
     */
    public int inputSurfaceCount;
    public SurfaceTexture primaryTexture;
    public SurfaceTexture secondaryTexture;
}
