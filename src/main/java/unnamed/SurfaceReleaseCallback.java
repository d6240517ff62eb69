/*
 * Runs once the camera is done with a processor's input: it detaches the texture's frame listener,
 * frees the texture and its surface, and lowers the processor's input count.
 */
package unnamed;

import android.graphics.SurfaceTexture;
import android.view.Surface;

/**
 * Library-internal: releases a processor's input surface and its texture once the camera is done
 * with them.
 */
public final class SurfaceReleaseCallback implements ValueConsumer {
    public final SurfaceProcessor processor;
    public final SurfaceRequest request;
    public final SurfaceTexture texture;
    public final Surface surface;

    public SurfaceReleaseCallback(SurfaceProcessor processor, SurfaceRequest request, SurfaceTexture texture, Surface surface) {
        this.processor = processor;
        this.request = request;
        this.texture = texture;
        this.surface = surface;
    }

    @Override
    public void accept(Object result) {
        // Detaching first keeps a late frame callback from reaching a released texture.
        texture.setOnFrameAvailableListener(null);
        texture.release();
        surface.release();
        processor.inputSurfaceCount--;
    }
}
