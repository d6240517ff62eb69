/*
 * Owns a codec, the thread given for it and its input enqueuer. initialize starts them in a set
 * order, and release stops them with the codec released last.
 */
package unnamed;

import android.media.MediaCodec;
import android.media.MediaCrypto;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.view.Surface;

/**
 * Library-internal (media3): a codec run in asynchronous mode on its own thread, its input
 * queued through the enqueuer (AsynchronousMediaCodecAdapter).
 */
public final class AsyncCodecAdapter {
    public final MediaCodec codec;
    public final HandlerThread thread;
    public final CodecBufferEnqueuer enqueuer;
    public final DelegateProvider delegate;

    public AsyncCodecAdapter(MediaCodec codec, HandlerThread thread, CodecBufferEnqueuer enqueuer, DelegateProvider delegate) {
        this.codec = codec;
        this.thread = thread;
        this.enqueuer = enqueuer;
        this.delegate = delegate;
    }

    /**
     * The thread starts before configure, and the enqueuer starts before codec.start, so both are
     * running once the codec begins. Call this once, since a HandlerThread cannot be started
     * twice.
     */
    public void initialize(MediaFormat format, Surface surface, MediaCrypto crypto, int flags) {
        thread.start();
        codec.configure(format, surface, crypto, flags);
        enqueuer.start();
        codec.start();
    }

    public void release() {
        try {
            enqueuer.shutdown();
            thread.quit();
        } finally {
            // This runs even if shutdown or quit throws, so the codec is released in every case.
            codec.release();
        }
    }
}
