/*
 * Implements a video sink that feeds input frame timestamps into a FrameReleaseController and
 * drives output through a shared FrameController. Stream changes record resolution and
 * stream-offset changes in timed queues keyed just past the last received timestamp.
 * queueInputFrame appends timestamps to a growable ring buffer. flush empties that buffer and
 * keeps only the newest pending offset and size. Readiness is judged from the final and last
 * output timestamps once end of stream is signalled, and several operations throw
 * UnsupportedOperationException.
 */
package unnamed;

import android.view.Surface;

import androidx.media3.common.C;
import androidx.media3.common.Format;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Clock;
import androidx.media3.common.util.Size;
import androidx.media3.common.util.TimedValueQueue;
import androidx.media3.exoplayer.video.VideoSink.VideoSinkException;

import java.util.ArrayDeque;
import java.util.List;
import java.util.concurrent.Executor;
import androidx.media3.common.util.Assertions;

public final class VideoSinkImpl implements VideoSink {

  public final FrameController frameController;
  public final FrameClock clock;
  public final FrameReleaseController videoFrameReleaser;

  /**
   * Holds the frame info added for each queued frame; flush clears it.
   */
  public final ArrayDeque pendingFrames;

  public Surface surface;
  public Format inputFormat;
  public long lastInputTimeUs;
  /**
   * Starts as StreamState.DEFAULT and is replaced by the listener passed to setFrameListener.
   */
  public StreamState pendingOffset;
  /**
   * Runs the task scheduled after each input frame. It starts as a SynchronousExecutor and is
   * switched to DirectExecutor when a frame listener is set.
   */
  public Executor executor;
  public VideoSinkListener listener;

  public VideoSinkImpl(
      FrameController previewingFrameSink, FrameClock clock, Clock timeSource) {
    this.frameController = previewingFrameSink;
    this.clock = clock;

    // Overwrites the frame controller's time source, so the controller passed in is shared state
    // that this sink modifies.
    previewingFrameSink.timeSource = timeSource;
    videoFrameReleaser =
        new FrameReleaseController(new OutputCallback(this), previewingFrameSink, clock);
    pendingFrames = new ArrayDeque<>();
    inputFormat = new Format.Builder().build();
    // TIME_UNSET here means the first onInputStreamChanged records its buffering end time unless
    // that time is itself TIME_UNSET.
    lastInputTimeUs = C.TIME_UNSET;
    pendingOffset = StreamState.DEFAULT;
    executor = new SynchronousExecutor(0);
    listener = new NoOpVideoSinkListener();
  }

  @Override
  public void onReset() {

  }

  @Override
  public void onInputStreamChanged(Format inputFormat, long inputBufferingEndTimeMs, int streamIndex, List streamData) {
    // Only streams without extra stream data are accepted; otherwise checkArgument throws
    // IllegalArgumentException.
    Assertions.checkArgument(streamData.isEmpty());

    int v = inputFormat.width;
    int w = inputFormat.height;
    int previousV = this.inputFormat.width;
    int previousW = this.inputFormat.height;
    // A resolution change takes effect one microsecond after the last received frame, or at 0 if
    // no frame has been received. For example, with the last frame at 1000 the new size is
    // recorded at 1001.
    if (v != previousV || w != previousW) {

      TimedValueQueue resolutionQueue = videoFrameReleaser.videoSizeChanges;
      long lastReceivedTimestampUs = videoFrameReleaser.lastReceivedTimestampUs;
      resolutionQueue.add(
          lastReceivedTimestampUs == C.TIME_UNSET ? 0L : lastReceivedTimestampUs + 1,
          new VideoSize(v, w));
    }
    float pixelWidthHeightRatio = inputFormat.pixelWidthHeightRatio;
    if (pixelWidthHeightRatio != this.inputFormat.pixelWidthHeightRatio) {
      frameController.onPixelWidthHeightRatioChanged(pixelWidthHeightRatio);
    }
    this.inputFormat = inputFormat;

    // The value is stored as lastInputTimeUs and used as a stream offset, so it matters only when
    // it changes.
    if (inputBufferingEndTimeMs != lastInputTimeUs) {
      // With no timestamps queued, the new offset applies at once and the release control is told
      // the stream index. Otherwise the offset is queued to take effect after the last received
      // frame.
      if (videoFrameReleaser.timestamps.size == 0) {

        videoFrameReleaser.releaseControl.onStreamChanged(streamIndex);
        videoFrameReleaser.outputStreamOffsetUs = inputBufferingEndTimeMs;
      } else {
        TimedValueQueue outputTimestampQueue = videoFrameReleaser.streamOffsets;
        long lastReceivedTimestampUs = videoFrameReleaser.lastReceivedTimestampUs;
        outputTimestampQueue.add(
            lastReceivedTimestampUs == C.TIME_UNSET
                ? -4611686018427387904L
                : (lastReceivedTimestampUs + 1L),
            inputBufferingEndTimeMs);
      }
      lastInputTimeUs = inputBufferingEndTimeMs;
    }
  }

  @Override
  public boolean queueInputFrame(long presentationTimeUs, FrameInfo info) {

    pendingFrames.add(info);

    FrameReleaseController controller = videoFrameReleaser;
    LongQueue timestamps = controller.timestamps;
    int size = timestamps.size;
    long[] data = timestamps.data;
    // Example of growth: capacity 4, head 2 and full. Slots 2 and 3 are copied to 0 and 1, and
    // slots 0 and 1 to 2 and 3. Head becomes 0 and tail 3, so the next write lands at index 4 of
    // the 8-slot array.
    if (size == data.length) {
      // The queue is full: double its capacity and unwrap the contents to the start.
      int newCapacity = data.length << 1;
      // Doubling past Integer.MAX_VALUE yields a negative number. This is reported as a capacity
      // overflow and the method returns false.
      if (newCapacity < 0) {
        Failures.capacityOverflow();
        return false;
      }
      long[] newData = new long[newCapacity];
      int length = data.length;
      int head = timestamps.head;
      int headCount = length - head;
      System.arraycopy(data, head, newData, 0, headCount);
      System.arraycopy(timestamps.data, 0, newData, headCount, head);
      timestamps.head = 0;
      size = timestamps.size;
      timestamps.tail = size - 1;
      timestamps.data = newData;
      timestamps.capacityMask = newCapacity - 1;
      data = newData;
    }
    data[timestamps.tail = (timestamps.tail + 1) & timestamps.capacityMask] = presentationTimeUs;
    timestamps.size = size + 1;
    // Each new input clears finalTimestampUs, so isReady stays false until end of stream is
    // signalled again.
    controller.lastReceivedTimestampUs = presentationTimeUs;
    controller.finalTimestampUs = C.TIME_UNSET;
    executor.execute(new TaskRunnable4(29, this));
    return true;
  }

  @Override
  public void signalEndOfStream() {
    FrameReleaseController controller = videoFrameReleaser;
    long lastReceivedTimestampUs = controller.lastReceivedTimestampUs;
    // With no frames received, all three timestamps become Long.MIN_VALUE, which makes isReady
    // report true right away.
    if (lastReceivedTimestampUs == C.TIME_UNSET) {
      lastReceivedTimestampUs = Long.MIN_VALUE;
      controller.lastReceivedTimestampUs = Long.MIN_VALUE;
      controller.lastOutputTimestampUs = Long.MIN_VALUE;
    }
    controller.finalTimestampUs = lastReceivedTimestampUs;
  }

  @Override
  public void setStreamOffset(long streamOffsetUs) {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setVideoSinkListener(VideoSinkListener videoSinkListener) {
    listener = videoSinkListener;
  }

  @Override
  public boolean isReady() {
    FrameReleaseController controller = videoFrameReleaser;
    long nextFrameOutputTimeUs = controller.finalTimestampUs;
    // Ready only after end of stream, once the last output timestamp has caught up with the final
    // one.
    return nextFrameOutputTimeUs != C.TIME_UNSET
        && controller.lastOutputTimestampUs == nextFrameOutputTimeUs;
  }

  @Override
  public boolean isInputSupported(Format inputContext) {

    return true;
  }

  @Override
  public boolean isEnded() {

    return true;
  }

  @Override
  public void enableOutput() {
    throw new UnsupportedOperationException();
  }

  @Override
  public void setPlaybackSpeed(float speed) {
    frameController.setPlaybackSpeed(speed);
  }

  @Override
  public void flush(boolean isFinalFlush) {

    // A final flush also resets the frame controller's timing and lowers its state to at most 1.
    if (isFinalFlush) {
      FrameController playbackController = frameController;
      playbackController.releaseHelper.reset();
      playbackController.lastPresentationTimeUs = C.TIME_UNSET;
      playbackController.lastReleaseRealtimeUs = C.TIME_UNSET;
      playbackController.state = Math.min(playbackController.state, 1);
      playbackController.joiningDeadlineMs = C.TIME_UNSET;
      playbackController.renderNextFrameImmediately = false;
    }

    clock.reset();
    FrameReleaseController frameReleaseController = videoFrameReleaser;
    LongQueue timestamps = frameReleaseController.timestamps;
    // Resetting head, tail and size empties the ring buffer but keeps its array and capacity.
    timestamps.head = 0;
    timestamps.tail = -1;
    timestamps.size = 0;
    frameReleaseController.lastReceivedTimestampUs = C.TIME_UNSET;
    frameReleaseController.lastOutputTimestampUs = C.TIME_UNSET;
    frameReleaseController.finalTimestampUs = C.TIME_UNSET;
    // Only the newest pending stream offset survives, and it is applied immediately as the output
    // offset, leaving the queue empty.
    if (frameReleaseController.streamOffsets.size() > 0) {
      Assertions.checkState(frameReleaseController.streamOffsets.size() > 0);
      while (frameReleaseController.streamOffsets.size() > 1) {
        frameReleaseController.streamOffsets.pollFirst();
      }
      Object timestampStreamOffsetUsOrNull = frameReleaseController.streamOffsets.pollFirst();
      timestampStreamOffsetUsOrNull.getClass();
      frameReleaseController.outputStreamOffsetUs = (Long) timestampStreamOffsetUsOrNull;
    }
    // Only the newest pending size change survives, and it is re-added at timestamp 0.
    if (frameReleaseController.videoSizeChanges.size() > 0) {
      Assertions.checkState(frameReleaseController.videoSizeChanges.size() > 0);
      while (frameReleaseController.videoSizeChanges.size() > 1) {
        frameReleaseController.videoSizeChanges.pollFirst();
      }
      Object videoFrameReleaseControlVideoSizeOrNull = frameReleaseController.videoSizeChanges.pollFirst();
      videoFrameReleaseControlVideoSizeOrNull.getClass();
      frameReleaseController.videoSizeChanges.add(0L, (VideoSize) videoFrameReleaseControlVideoSizeOrNull);
    }
    pendingFrames.clear();
  }
  @Override
  public void setPlaybackPaused(boolean isPaused) {
    frameController.setPaused(isPaused);
  }

  @Override
  public void render(long positionUs, long elapsedRealtimeUs) throws VideoSinkException {
    try {
      videoFrameReleaser.render(positionUs, elapsedRealtimeUs);
      return;
    } catch (PlaybackException e) {
      // Playback failures are rethrown as VideoSinkException carrying the current input format.
      throw new VideoSinkException(e, inputFormat);
    }
  }

  @Override
  public void clearFrames() {
    clock.reset();
    frameController.onFramesCleared();
  }
  @Override
  public void stopOutput() {
    clock.reset();
    FrameController playbackController = frameController;
    playbackController.started = false;
    playbackController.joiningDeadlineMs = C.TIME_UNSET;
    ChainController frameRenderControl = playbackController.releaseHelper;
    frameRenderControl.started = false;
    FrameHandler scheduler = frameRenderControl.frameScheduler;
    if (scheduler != null) {
      scheduler.stop();
    }
    frameRenderControl.refresh();
  }

  @Override
  public void setSurface(Surface surface, Size surfaceSpec) {
    this.surface = surface;
    frameController.setOutputSurface(surface);
  }

  @Override
  public void clearSurface() {
    this.surface = null;
    frameController.setOutputSurface(null);
  }

  @Override
  public void setVideoScalingMode(int videoScalingMode) {
    ChainController frameRenderControl = frameController.releaseHelper;
    // An unchanged mode returns early and skips the surface update.
    if (frameRenderControl.videoScalingMode == videoScalingMode) {
      return;
    }
    frameRenderControl.videoScalingMode = videoScalingMode;
    frameRenderControl.updateSurface(true);
  }

  @Override
  public boolean drainOutput(boolean forceFormatUpdate) {
    return frameController.isReady(forceFormatUpdate);
  }

  @Override
  public Surface getSurface() {
    Surface surface = this.surface;
    // Throws NullPointerException if no surface has been set or the surface was cleared.
    surface.getClass();
    return surface;
  }

  @Override
  public void setInitialState() {
    // Only moves state 0 to 1; any higher state is left as it is.
    if (frameController.state == 0) {
      frameController.state = 1;
    }
  }

  @Override
  public void setFrameListener(VideoFrameListener videoFrameListener) {
    // The frame listener is stored in the pendingOffset field, and the executor for later frame
    // tasks becomes DirectExecutor.
    pendingOffset = videoFrameListener;
    executor = DirectExecutor.INSTANCE;
  }

  @Override
  public void setStreamInfo(List list) {
    throw new UnsupportedOperationException();
  }
}
