/*
 * Passes each input buffer straight to the codec on the caller's thread, always at offset 0.
 * start, flush and shutdown do nothing, a reported error is only stored in error, and the handler
 * thread is only kept.
 */
package unnamed;

import android.media.MediaCodec;
import android.os.Bundle;
import android.os.HandlerThread;

/**
 * Library-internal (media3): queues a codec's input buffers (AsynchronousMediaCodecBufferEnqueuer);
 * in this build it queues them at once, and the thread it was given is kept.
 */
public final class AsyncBufferEnqueuer implements CodecBufferEnqueuer {
    public final MediaCodec codec;
    public final HandlerThread thread;
    public Throwable error;

    public AsyncBufferEnqueuer(MediaCodec codec, HandlerThread thread) {
        this.codec = codec;
        this.thread = thread;
    }

    @Override
    public void start() {
    }

    @Override
    public void queueInputBuffer(int index, int size, long presentationTimeUs, int flags) {
        // The offset is fixed at 0, so size counts bytes from the start of the buffer at index.
        codec.queueInputBuffer(index, 0, size, presentationTimeUs, flags);
    }

    @Override
    public void queueSecureInputBuffer(int index, SampleCryptoInfo info, long presentationTimeUs, int flags) {
        // Only the framework crypto info held in info reaches the codec.
        codec.queueSecureInputBuffer(index, 0, info.frameworkInfo, presentationTimeUs, flags);
    }

    @Override
    public void setParameters(Bundle params) {
        codec.setParameters(params);
    }

    @Override
    public void flush() {
    }

    @Override
    public void shutdown() {
    }

    @Override
    public void onError(Throwable error) {
        this.error = error;
    }
}
