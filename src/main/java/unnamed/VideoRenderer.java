package unnamed;

import android.view.Surface;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.DecoderCounters;

/**
 * A renderer that decodes video with a codec and shows it on a surface. codec is its
 * CodecController and frameHandler the RendererFrameHandler of that codec (null when none).
 */
public final class VideoRenderer {
    public EventDispatcher eventDispatcher;
    public Object frameHandler;
    public Object codec;
    public boolean outputEndOfStream;
    public VideoSize decodedVideoSize;
    public VideoSize reportedVideoSize;
    public DecoderCounters decoderCounters;
    public FrameController frameController;
    public Surface displaySurface;
    public boolean firstFrameReported;
    public PlaybackException pendingPlaybackException;

    public void prepareOutputFrame(long presentationTimeUs) throws PlaybackException {
    }

    public void onFrameRendered(long presentationTimeUs) {
    }
}
