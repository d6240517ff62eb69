/*
 * Packs one deferred action into a Runnable: caseId picks a branch in run, and target and payload
 * are cast to that branch's types. The branches cover unrelated jobs, such as result delivery on
 * an activity's main executor, wiring camera input and output surfaces on a GL thread, applying
 * batched player updates, refreshing homework screens, and forwarding events to a playback metrics
 * session or callbacks. Each branch reads and writes only the objects passed in. A caseId whose
 * types don't match the stored objects fails with ClassCastException when run.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ImageDecoder;
import android.graphics.SurfaceTexture;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.media.metrics.TrackChangeEvent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Size;
import android.view.Surface;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.media3.common.Timeline;
import androidx.media3.common.Timeline.Period;
import androidx.media3.common.VideoSize;
import androidx.media3.exoplayer.source.MediaSource.MediaPeriodId;

import com.google.android.material.button.MaterialButton;

import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.school.activity.HomeworkPhotoEditorActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.media3.common.util.Assertions;
import java.util.concurrent.Executor;

public final class PairTaskRunnable implements Runnable {
    /**
     * Chooses the branch in run; values 0 to 28 have their own case and any other value falls to
     * the result-callback default.
     */
    public final int caseId;
    public final Object target;
    public final Object payload;

    /**
     * Stores the pair as given; nothing is checked until run casts them.
     */
    public PairTaskRunnable(Object target, Object payload, int caseId) {
        this.caseId = caseId;
        this.target = target;
        this.payload = payload;
    }
    /**
     * Always selects case 1, with the list as target and the operation as payload.
     */
    public PairTaskRunnable(ArrayList list, ViewStateOperation item, OperationsController controller) {
        this.caseId = 1;
        this.target = list;
        this.payload = item;
    }

    @Override
    public final void run() {
        switch (this.caseId) {
            case 0: {
                BaseActivity activity = (BaseActivity) this.target;
                CallbackResult billingResult = (CallbackResult) this.payload;

                // Case 0 posts a ResultDelivery to the activity's main-thread executor, so the
                // result reaches the activity on its main thread whatever thread runs this.
                androidx.core.content.ContextCompat.getMainExecutor(activity).execute(new ResultDelivery(billingResult, activity));
                break;
            }
            case 1: {
                ArrayList arrayList = (ArrayList) this.target;
                ViewStateOperation event = (ViewStateOperation) this.payload;

                // Case 1 acts only while the operation is still pending in the list; removing it
                // first means a second run of the same task does nothing.
                if (arrayList.contains(event)) {
                    arrayList.remove(event);
                    View view = event.fragment.getView();
                    int size = event.finalState;
                    // Throws NullPointerException here if the fragment has no view, before any
                    // state is applied.
                    view.getClass();
                    ReflectionUtil.applyState(view, size);
                }
                break;
            }
            case 2: {
                SurfaceProcessor processor = (SurfaceProcessor) this.target;
                SurfaceOutput request = (SurfaceOutput) this.payload;

                // Case 2 gets the output surface on the GL executor, registers it with the
                // renderer, then records it by request so it can be found again.
                Surface surface = request.getSurface(processor.glExecutor, new SurfaceOutputCallback(processor, request, 1));
                processor.renderer.registerOutputSurface(surface);
                processor.outputSurfaces.put(request, surface);
                break;
            }
            case 3: {
                SurfaceProcessor processor = (SurfaceProcessor) this.target;
                SurfaceRequest request = (SurfaceRequest) this.payload;

                // Case 3 counts the new input, then checks that the renderer is initialized and
                // that this runs on its GL thread before creating a texture on its external
                // texture id.
                processor.inputSurfaceCount++;
                GlRenderer renderer = processor.renderer;
                GlChecks.checkInitialized(renderer.initialized, true);
                GlChecks.checkGlThread(renderer.glThread);
                SurfaceTexture surfaceTexture = new SurfaceTexture(renderer.externalTextureId);
                Size size = request.resolution;
                // The buffer size matches the requested resolution so producer frames arrive at
                // that size.
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                Executor executor = processor.glExecutor;
                request.setStateListener(executor, new TransformationInfoListener(processor, request, 5));
                request.provideSurface(surface, executor, new SurfaceReleaseCallback(processor, request, surfaceTexture, surface));
                // The frame listener is attached only after the surface is provided, and frames
                // are delivered on the GL handler.
                surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler);
                break;
            }
            case 4: {
                OutputCallback outputCallback = (OutputCallback) this.target;
                VideoSize videoSize = (VideoSize) this.payload;

                ((VideoSinkImpl) outputCallback.owner).listener.onVideoSizeChanged(videoSize);
                break;
            }
            case 5: {
                DeferrableSurface deferrableSurface = (DeferrableSurface) this.target;
                String stackTrace = (String) this.payload;

                try {
                    // Case 5 blocks until the surface's termination completes; on success it
                    // lowers the global total count and logs it with the current used count.
                    deferrableSurface.terminationFuture.get();
                    deferrableSurface.logCounts(DeferrableSurface.totalCount.decrementAndGet(), DeferrableSurface.usedCount.get(), "Surface terminated");
                } catch (Exception e) {
                    Logger.error("DeferrableSurface", "Unexpected surface termination for " + deferrableSurface + "\nStack Trace:\n" + stackTrace);

                    // The message reads closed and useCount while holding the surface's lock, and
                    // the thrown exception keeps the original failure as its cause.
                    synchronized (deferrableSurface.lock) {
                        throw new IllegalArgumentException(String.format("DeferrableSurface %s [closed: %b, use_count: %s] terminated with unexpected exception.", deferrableSurface, deferrableSurface.closed, deferrableSurface.useCount), e);
                    }
                }
                break;
            }
            case 6: {
                FileTaskHost host = (FileTaskHost) this.target;
                File logFile = (File) this.payload;

                // Case 6 hands the finished file to the host; case 7 reports failure to the host
                // without passing the exception on.
                host.onFileReady(logFile);
                break;
            }
            case 7: {
                FileTaskHost host = (FileTaskHost) this.target;
                Exception error = (Exception) this.payload;

                error.getMessage();
                host.onFailed();
                break;
            }
            case 8: {
                DualSurfaceProcessor processor = (DualSurfaceProcessor) this.target;
                SurfaceRequest request = (SurfaceRequest) this.payload;

                processor.inputSurfaceCount++;
                DualGlRenderer renderer = processor.renderer;
                // Case 8 uses the request's primary flag to pick which of the renderer's two
                // texture ids backs the new surface.
                boolean isIdTexture = request.primary;
                Size size = request.resolution;
                GlChecks.checkInitialized(renderer.initialized, true);
                GlChecks.checkGlThread(renderer.glThread);
                SurfaceTexture surfaceTexture = new SurfaceTexture(isIdTexture ? renderer.primaryTextureId : renderer.secondaryTextureId);
                surfaceTexture.setDefaultBufferSize(size.getWidth(), size.getHeight());
                Surface surface = new Surface(surfaceTexture);
                request.provideSurface(surface, processor.glExecutor, new DualSurfaceReleaseCallback(processor, surfaceTexture, surface));
                // Only the secondary texture gets a frame listener, so frames are handled when the
                // secondary input delivers one; the primary texture is only stored.
                if (isIdTexture) {
                    processor.primaryTexture = surfaceTexture;
                } else {
                    processor.secondaryTexture = surfaceTexture;
                    surfaceTexture.setOnFrameAvailableListener(processor, processor.glHandler);
                }
                break;
            }
            case 9: {
                DualSurfaceProcessor processor = (DualSurfaceProcessor) this.target;
                SurfaceOutput request = (SurfaceOutput) this.payload;

                // Case 9 follows case 2 on the dual processor, with callback kind 2.
                Surface surface2 = request.getSurface(processor.glExecutor, new SurfaceOutputCallback(processor, request, 2));
                processor.renderer.registerOutputSurface(surface2);
                processor.outputSurfaces.put(request, surface2);
                break;
            }
            case 10: {
                PlayerImpl player = (PlayerImpl) this.target;
                PlaybackInfoUpdate event = (PlaybackInfoUpdate) this.payload;

                // Case 10 subtracts the acks this update carries from the pending count and
                // applies the update only when they were all that was pending; with 3 pending and
                // an update carrying 2, one remains and nothing is applied until an update
                // carrying 1 arrives.
                int pendingOperationAdd = player.pendingOperationAcks;
                int addEventCount = event.operationAcks;

                player.pendingOperationAcks = pendingOperationAdd - addEventCount;

                // A discontinuity is recorded even when the update is not applied yet, so the
                // later applied update still reports it.
                if (event.positionDiscontinuity) {
                    player.pendingDiscontinuityReason = event.discontinuityReason;
                    player.pendingDiscontinuity = true;
                }

                if (pendingOperationAdd == addEventCount) {
                    Timeline timeline = ((PlaybackInfo) event.playbackInfo).timeline;
                    // Going from a non-empty to an empty timeline clears the masking window index
                    // and position.
                    if (!player.playbackInfo.timeline.isEmpty() && timeline.isEmpty()) {
                        player.maskingWindowIndex = -1;
                        player.maskingWindowPositionMs = 0L;
                    }

                    if (!timeline.isEmpty()) {
                        // Each child timeline replaces the stored timeline of the holder at the
                        // same index, so the counts must match or the state check throws.
                        List<Timeline> childTimelines = Arrays.asList(((PlaylistTimeline) timeline).timelines);

                        Assertions.checkState(childTimelines.size() == player.mediaSourceHolders.size());
                        for (int index = 0; index < childTimelines.size(); index++) {
                            ((MediaSourceHolder) player.mediaSourceHolders.get(index)).timeline = childTimelines.get(index);
                        }
                    }

                    boolean updateTimeline = player.pendingDiscontinuity;
                    boolean isPlaybackPositionChanged = true;
                    int newIndex = -1;
                    long positionUs = -9223372036854775807L;

                    if (updateTimeline) {
                        boolean sameState = ((PlaybackInfo) event.playbackInfo).timeline.isEmpty() && player.playbackInfo.timeline.isEmpty();
                        boolean isSafeState = ((PlaybackInfo) event.playbackInfo).periodId.equals(player.playbackInfo.periodId);
                        boolean isSequential = ((PlaybackInfo) event.playbackInfo).positionUs == player.playbackInfo.discontinuityPositionUs;
                        // A position change is reported unless both timelines are empty, or the
                        // period is unchanged and the new position equals the old discontinuity
                        // position; same period with a position equal to discontinuityPositionUs
                        // gives no change.
                        isPlaybackPositionChanged = (!sameState) && (!isSafeState || !isSequential);

                        if (isPlaybackPositionChanged) {
                            newIndex = player.getCurrentIndex();

                            // For a content period the position is moved into window time: period
                            // position 5,000,000 µs plus positionInWindowUs 2,000,000 gives
                            // 7,000,000; ads and empty timelines keep the raw position.
                            if (!timeline.isEmpty() && !((PlaybackInfo) event.playbackInfo).periodId.isAd()) {
                                PlaybackInfo state = (PlaybackInfo) event.playbackInfo;
                                MediaPeriodId mediaPeriodId = state.periodId;
                                long playbackPositionUs = state.positionUs;
                                Object periodUid = mediaPeriodId.periodUid;
                                Period ticker = player.period;

                                timeline.getPeriodByUid(periodUid, ticker);

                                positionUs = playbackPositionUs + ticker.positionInWindowUs;
                            } else {
                                positionUs = ((PlaybackInfo) event.playbackInfo).positionUs;
                            }
                        } else {
                            newIndex = -1;
                        }
                    } else {
                        newIndex = -1;
                        isPlaybackPositionChanged = false;
                    }

                    // The pending flag is cleared before the update is applied, while the saved
                    // reason is still passed along.
                    player.pendingDiscontinuity = false;
                    player.updatePlaybackInfo((PlaybackInfo) event.playbackInfo, 1, isPlaybackPositionChanged, player.pendingDiscontinuityReason, positionUs, newIndex, false);
                }
                break;
            }
            case 11: {
                HomeWorkActivity activity = (HomeWorkActivity) this.target;
                Exception error = (Exception) this.payload;

                // Cases 11 and 12 touch the UI only while the activity is neither finishing nor
                // destroyed, as do cases 13, 15 and 16.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.clearPendingMessage();
                    activity.isSending = false;
                    activity.updateUiState();
                    AppUtils.showErrorDialog(activity, error.getMessage());
                }
                break;
            }
            case 12: {
                HomeWorkActivity activity = (HomeWorkActivity) this.target;
                Throwable error = (Throwable) this.payload;

                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.isPreparingMedia = false;
                    activity.updateUiState();
                    String detailMsg = error.getMessage();
                    String errorMsg = activity.getString(R.string.hw_photo_unreadable);
                    // A throwable with no message falls back to the unreadable-photo string.
                    AppUtils.showErrorDialog(activity, detailMsg != null ? detailMsg : errorMsg);
                }
                break;
            }
            case 13: {
                LoadingDialog dialog = (LoadingDialog) this.target;
                String jsonString = (String) this.payload;

                HomeWorkActivity activity = dialog.activity;
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    try {
                        // Case 13 treats a missing or empty posts array and any parsing exception
                        // alike: the pending message is cleared, media selection is reset and the
                        // server-update error is shown.
                        JSONObject response = new JSONObject(jsonString);
                        JSONArray postsJson = response.optJSONArray("posts");
                        activity.clearPendingMessage();
                        if (postsJson != null && postsJson.length() != 0) {
                            List<HomeWorkItem> updated = HomeworkParser.parseList(postsJson);

                            Iterator iterator = updated.iterator();
                            while (iterator.hasNext()) {
                                HomeWorkItem homeWorkItem = (HomeWorkItem) iterator.next();
                                // Parsed items already in activity.messages (index below 0) are
                                // skipped.
                                int index = ListUtils.addIfAbsent(activity.messages, homeWorkItem);
                                if (index >= 0) {
                                    // Each newly added item is announced to the adapter as a
                                    // one-row insertion at the index addIfAbsent returned.
                                    activity.messageAdapter.notifyItemRangeInserted(index, 1);
                                }
                            }

                            activity.resetMediaSelection();
                            // The no-data image is shown exactly when the message list is empty
                            // after merging.
                            activity.binding.ivNoData.setVisibility(activity.messages.isEmpty() ? View.VISIBLE : View.GONE);
                            activity.scrollToLatest();
                        } else {
                            activity.resetMediaSelection();
                            AppUtils.showErrorDialog(activity, activity.getString(R.string.hw_server_update));
                        }
                    } catch (Exception e) {
                        activity.clearPendingMessage();
                        activity.resetMediaSelection();
                        AppUtils.showErrorDialog(activity, activity.getString(R.string.hw_server_update));
                    }
                }
                break;
            }
            case 14: {
                LoadingDialog dialog = (LoadingDialog) this.target;
                String errorMessage = (String) this.payload;

                // Case 14 shows a short toast without first checking the activity's state.
                Toast.makeText(dialog.activity, "Failed to delete: " + errorMessage, Toast.LENGTH_SHORT).show();
                break;
            }
            case 15: {
                Activity editor = (HomeworkPhotoEditorActivity) this.target;
                Uri resultUri = (Uri) this.payload;

                if (!editor.isFinishing() && !editor.isDestroyed()) {
                    Intent resultIntent = new Intent().putExtra("photo_uri", resultUri.toString());
                    // The caller reads the URI as a string from the "photo_uri" extra.
                    editor.setResult(Activity.RESULT_OK, resultIntent);
                    editor.finish();
                }
                break;
            }
            case 16: {
                HomeworkPhotoEditorActivity editor = (HomeworkPhotoEditorActivity) this.target;
                String errorMessage = (String) this.payload;

                if (!editor.isFinishing() && !editor.isDestroyed()) {
                    editor.isBusy = false;
                    editor.binding.loadingBar.setVisibility(View.GONE);
                    // The controls are re-enabled only if the editor has edits.
                    editor.setControlsEnabled(editor.hasEdits);
                    AppUtils.showErrorDialog(editor, errorMessage);
                }
                break;
            }
            case 17: {
                HomeworkPhotoEditorActivity editor = (HomeworkPhotoEditorActivity) this.target;
                Bundle savedInstanceState = (Bundle) this.payload;

                try {
                    // Case 17 decodes the photo through ImageDecoder and posts the bitmap with the
                    // saved state to the UI thread; any exception or OutOfMemoryError instead
                    // posts case 16 with the unreadable-photo message.
                    PhotoUtils.readPhotoSize(editor, editor.photoUri);
                    Uri photoUri = editor.photoUri;

                    ImageDecoder.Source source = ImageDecoder.createSource(editor.getContentResolver(), photoUri);
                    Bitmap decodedBitmap = ImageDecoder.decodeBitmap(source, new HeaderDecodeListener());
                    editor.runOnUiThread(new TaskRunnable2(editor, decodedBitmap, savedInstanceState, 16));
                } catch (Exception | OutOfMemoryError e) {
                    String message = editor.getString(R.string.hw_photo_unreadable);
                    editor.runOnUiThread(new PairTaskRunnable(editor, message, 16));
                }
                break;
            }
            case 18: {
                ReleasableScope first = (ReleasableScope) this.target;
                ReleasableScope scope = (ReleasableScope) this.payload;

                // Case 18 always releases the first scope; the second is optional and skipped when
                // null.
                first.release();
                if (scope != null) {
                    scope.release();
                }
                break;
            }
            case 19: {
                DelegateProvider provider = (DelegateProvider) this.target;
                DelegateHandle delegate = (DelegateHandle) this.payload;

                ((SettableResult) provider.holder).set(delegate);
                break;
            }
            case 20: {
                DelegateHandle handle = (DelegateHandle) this.target;
                DelegateCreator creator = (DelegateCreator) this.payload;

                // Case 20 delivers the creator's delegate only while the handle is still active.
                if (handle.active.get()) {
                    handle.callback.onDelegate(creator.delegate);
                }
                break;
            }
            case 21: {
                MaterialButton button = (MaterialButton) this.target;
                Runnable showActionsRunnable = (Runnable) this.payload;

                // Case 21 runs the payload before asking the button for a new layout pass.
                showActionsRunnable.run();

                LinearLayout.LayoutParams savedLayoutParams = null; // MaterialButton keeps its saved layout params private
                if (savedLayoutParams != null) {
                    button.setLayoutParams(savedLayoutParams);
                }
                button.requestLayout();
                break;
            }
            case 22: {
                SinkManager manager = (SinkManager) this.target;
                OutputCallback videoSink = (OutputCallback) this.payload;

                // Case 22 registers the sink with the manager's config and stores the result as
                // the current registration.
                manager.current.set(manager.register(videoSink, manager.config, 0));
                break;
            }
            case 23: {
                PlaybackMetricsSession session = (PlaybackMetricsSession) this.target;
                TrackChangeEvent event = (TrackChangeEvent) this.payload;

                // Cases 23 to 27 each forward one event type unchanged to the platform playback
                // session.
                session.playbackSession.reportTrackChangeEvent(event);
                break;
            }
            case 24: {
                PlaybackMetricsSession session = (PlaybackMetricsSession) this.target;
                NetworkEvent event = (NetworkEvent) this.payload;

                session.playbackSession.reportNetworkEvent(event);
                break;
            }
            case 25: {
                PlaybackMetricsSession session = (PlaybackMetricsSession) this.target;
                PlaybackErrorEvent event = (PlaybackErrorEvent) this.payload;

                session.playbackSession.reportPlaybackErrorEvent(event);
                break;
            }
            case 26: {
                PlaybackMetricsSession session = (PlaybackMetricsSession) this.target;
                PlaybackMetrics metrics = (PlaybackMetrics) this.payload;

                session.playbackSession.reportPlaybackMetrics(metrics);
                break;
            }
            case 27: {
                PlaybackMetricsSession session = (PlaybackMetricsSession) this.target;
                PlaybackStateEvent event = (PlaybackStateEvent) this.payload;

                session.playbackSession.reportPlaybackStateEvent(event);
                break;
            }
            case 28: {
                ValueConsumer consumer = (ValueConsumer) this.target;
                MediaEventListener listener = (MediaEventListener) this.payload;

                // Case 28 passes the listener to the consumer.
                consumer.accept(listener);
                break;
            }
            default: {
                // Any caseId other than 0 to 28 lands here, for example 29, and hands the result
                // to the callback.
                CallResult result = (CallResult) this.target;
                ResultCallback callback = (ResultCallback) this.payload;

                callback.onResult(result);
                break;
            }
        }
    }
}
