package unnamed;

import android.view.Surface;

/** Tells a renderer's listener that the first frame was rendered to the surface. */
public final class FirstFrameNotifier implements Runnable {
    public final EventDispatcher eventDispatcher;
    public final Surface surface;
    public final long renderTimeMs;

    public FirstFrameNotifier(EventDispatcher eventDispatcher, Surface surface, long renderTimeMs) {
        this.eventDispatcher = eventDispatcher;
        this.surface = surface;
        this.renderTimeMs = renderTimeMs;
    }

    @Override
    public void run() {
    }
}
