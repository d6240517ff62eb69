package unnamed;

import androidx.camera.core.SurfaceRequest;

/** Library-internal (CameraX): hands a surface request to its provider again, on the thread that runs it. */
public final class SurfaceRunnable implements Runnable {
    public final MultiCallbackHandler provider;
    public final SurfaceRequest request;
    public final int kind;

    public SurfaceRunnable(MultiCallbackHandler provider, SurfaceRequest request, int kind) {
        this.provider = provider;
        this.request = request;
        this.kind = kind;
    }

    @Override
    public void run() {
        // bindSurface runs on whichever thread executes this runnable, not on the thread that
        // posted it.
        provider.bindSurface(request);
    }
}
