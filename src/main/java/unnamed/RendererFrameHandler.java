/*
 * Bridges frame-rendered callbacks from a codec controller back into a VideoRenderer. The
 * constructor creates a handler with this object as its callback and registers both with the
 * controller. A message with what 0 carries a 64-bit timestamp, which handleTimestamp applies to
 * the owner's state. An instance acts only while it is still the owner's current frame handler and
 * a codec exists, so replaced instances become inert.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.view.Surface;

import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;

/** Receives frame events from a {@link CodecController} and forwards them to the renderer. */
public final class RendererFrameHandler implements Handler.Callback {
  public final VideoRenderer owner;
  public final Handler handler;

  public RendererFrameHandler(VideoRenderer owner, CodecController controller) {
    this.owner = owner;
    handler = Formatter.createHandler(this);
    controller.setOnFrameListener(this, handler);
  }

  @Override
  public boolean handleMessage(Message msg) {
    // Other message types return false so the Handler treats them as unhandled.
    if (msg.what == 0) {
      // The timestamp is split into its high and low 32 bits across arg1 and arg2.
      handleTimestamp(((msg.arg1 & 0xffffffffL) << 32) | (0xffffffffL & msg.arg2));
      return true;
    }
    return false;
  }

  public void handleTimestamp(long presentationTimestampUs) {
    EventDispatcher eventDispatcher = owner.eventDispatcher;
    if (this != owner.frameHandler || owner.codec == null) {
      // Discard events from the previously configured output callback.
      return;
    }
    // Long.MAX_VALUE marks end of stream: only the flag is set, and no frame is counted or
    // reported.
    if (presentationTimestampUs == Long.MAX_VALUE) {
      owner.outputEndOfStream = true;
      return;
    }
    try {
      owner.prepareOutputFrame(presentationTimestampUs);
      VideoSize newSize = owner.decodedVideoSize;
      // The size event fires only when the decoded size is known and differs from the last
      // reported size, so consecutive frames of the same size report it once.
      if (!newSize.equals(VideoSize.UNKNOWN) && !newSize.equals(owner.reportedVideoSize)) {
        owner.reportedVideoSize = newSize;
        eventDispatcher.videoSizeChanged(newSize);
      }
      owner.decoderCounters.renderedOutputBufferCount++;
      FrameController fc = owner.frameController;
      // State 3 is written for every frame, but only the transition into it counts as a new frame.
      // The first-frame notification below therefore happens once per entry into that state.
      boolean isNewFrameRendered = fc.state != 3;
      fc.state = 3;
      fc.timeSource.getClass();
      fc.lastRenderRealtimeUs = Formatter.msToUs(SystemClock.elapsedRealtime());
      if (isNewFrameRendered) {
        Surface surface = owner.displaySurface;
        // Without a display surface nothing is posted and firstFrameReported stays unchanged.
        // Because the state is already 3, later frames will not post the notification either until
        // the state changes.
        if (surface != null) {
          Handler eventHandler = eventDispatcher.handler;
          if (eventHandler != null) {
            eventHandler.post(new FirstFrameNotifier(eventDispatcher, surface, SystemClock.elapsedRealtime()));
          }
          owner.firstFrameReported = true;
        }
      }
      owner.onFrameRendered(presentationTimestampUs);
    } catch (PlaybackException e) {
      owner.pendingPlaybackException = e;
    }
  }
}
