package unnamed;

import android.view.Surface;

import androidx.media3.common.util.Clock;

/**
 * Decides when video frames are released. state counts up as the first frame is shown (3 once a
 * frame is rendered); times are in microseconds, -9223372036854775807 when unset.
 */
public final class FrameController {
    public Clock timeSource;
    public ChainController releaseHelper;
    public int state;
    public boolean started;
    public boolean renderNextFrameImmediately;
    public long lastPresentationTimeUs;
    public long lastReleaseRealtimeUs;
    public long lastRenderRealtimeUs;
    /**
     * In milliseconds, unlike the other times here, which are in microseconds.
     */
    public long joiningDeadlineMs;

    /**
     * These notifications have empty bodies, so calling them changes no field.
     */
    public void onPixelWidthHeightRatioChanged(float pixelWidthHeightRatio) {
    }

    public void setPlaybackSpeed(float speed) {
    }

    public void setPaused(boolean paused) {
    }

    public void onFramesCleared() {
    }

    public void onStreamChanged(int streamIndex) {
    }

    public void setOutputSurface(Surface surface) {
    }

    /**
     * Always returns false, whatever forceUpdate is.
     */
    public boolean isReady(boolean forceUpdate) {
        return false;
    }
}
