package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Library-internal: releases a dual processor's input surface and its texture once the camera is
 * done with them.
 */
public final class DualSurfaceReleaseCallback implements ValueConsumer {
    public final DualSurfaceProcessor processor;
    public final SurfaceTexture texture;
    public final Surface surface;

    public DualSurfaceReleaseCallback(DualSurfaceProcessor processor, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // The listener is detached before release, so no frame callback reaches a released
        // texture.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        // Lowered once per released input surface; the result passed in is not read.
        processor.inputSurfaceCount--;
    }
}
