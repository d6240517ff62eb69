/*
 * Mirrors MediaCodec's buffer cycle behind an interface: input slots are dequeued by index, filled
 * through getInputBuffer and queued plain or with CryptoInfo, while output slots are dequeued with
 * BufferInfo, read, then rendered or released. start, flush and release bound the session, and the
 * other setters supply a surface, a frame listener with its Handler, parameters and state.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.os.Bundle;
import android.os.Handler;
import android.view.Surface;

import androidx.media3.decoder.CryptoInfo;

import java.nio.ByteBuffer;
import java.util.ArrayList;

public interface CodecController {
    void flush();

    MediaFormat getOutputFormat();
    ByteBuffer getInputBuffer(int index);
    int dequeueOutputBufferIndex(MediaCodec.BufferInfo bufferInfo);
    void releaseOutputBuffer(int index);
    ByteBuffer getOutputBuffer(int index);
    int dequeueInputBufferIndex();
    void queueInputBuffer(int index, int offset, long presentationTimeUs, int flags);
    void queueSecureInputBuffer(int index, CryptoInfo cryptoInfo, long presentationTimeUs, int flags);
    void renderOutputBuffer(long releaseTimeNs, int index);
    void setPlaybackState(int state);
    void setTrackList(ArrayList trackList);
    void setBufferList(ArrayList bufferList);
    void setParameters(Bundle params);

    void start();
    void release();
    /**
     * Runs the item synchronously on the calling thread unless an implementation overrides it.
     */
    default void dispatch(TaskRunnable3 item) {
        item.run();
    }

    /**
     * Reports no support for any argument unless overridden.
     */
    default boolean supportsFormat(MultiCallbackHandler format) {
        return false;
    }
    void setOutputSurface(Surface surface);
    void setOnFrameListener(RendererFrameHandler listener, Handler handler);
}
