/*
 * Declares the contract between a video renderer and the component that receives its decoded
 * frames. The renderer announces stream changes and offsets, queues frames with their presentation
 * times and drives their release through render(positionUs, elapsedRealtimeUs). It also sets or
 * clears the output surface, speed and paused state. The sink reports back through isReady and
 * isEnded and through the VideoSinkListener and VideoFrameListener registered on it.
 */
package unnamed;

import android.view.Surface;

import androidx.media3.common.Format;
import androidx.media3.common.util.Size;
import androidx.media3.exoplayer.video.VideoSink.VideoSinkException;

import java.util.List;

/** Where a video renderer sends its decoded frames, and how it steers their release. */
public interface VideoSink {
    void onReset();

    void onInputStreamChanged(Format inputFormat, long inputBufferingEndTimeMs, int streamIndex, List streamData);

    boolean queueInputFrame(long presentationTimeUs, FrameInfo info);

    void signalEndOfStream();

    void setStreamOffset(long streamOffsetUs);

    void setVideoSinkListener(VideoSinkListener videoSinkListener);

    boolean isReady();

    boolean isInputSupported(Format format);

    boolean isEnded();

    void enableOutput();

    void setPlaybackSpeed(float speed);

    void flush(boolean isFinalFlush);

    void setPlaybackPaused(boolean isPaused);

    void render(long positionUs, long elapsedRealtimeUs) throws VideoSinkException;

    void clearFrames();

    void stopOutput();

    void setSurface(Surface surface, Size size);

    void clearSurface();

    void setVideoScalingMode(int videoScalingMode);

    boolean drainOutput(boolean forceFormatUpdate);

    Surface getSurface();

    void setInitialState();

    void setFrameListener(VideoFrameListener videoFrameListener);

    void setStreamInfo(List list);
}
