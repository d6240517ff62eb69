/*
 * Packs a kind code and three untyped arguments so that one Runnable can carry many unrelated
 * deferred jobs to an executor, a handler or the UI thread. The two typed constructors fix kinds 8
 * and 6, and the general constructor takes the kind from the caller. run() switches on that kind,
 * casts the three fields back to the types that branch expects, and performs the job. Several
 * branches pass their results on by posting further runnables to the main looper or to an
 * activity's UI thread. The arguments must match the kind, or run() throws ClassCastException.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.media.AudioTrack;
import android.media.metrics.LogSessionId;
import android.media.metrics.MediaMetricsManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.ArrayMap;
import android.util.Log;
import android.util.Size;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Toast;


import cynetro.teacherapp.school.activity.HomeWorkActivity;
import cynetro.teacherapp.school.activity.HomeworkPhotoEditorActivity;
import cynetro.teacherapp.school.activity.LoginActivity;
import cynetro.teacherapp.school.view.HomeworkPhotoEditorView;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONArray;
import org.json.JSONObject;
import androidx.media3.common.util.Assertions;

// Runs one of several deferred actions, selected by kind, on three captured arguments.
public final class TaskRunnable2 implements Runnable {
    /**
     * Selects the branch in run(); any value not matched by cases 0 to 22 falls to the default
     * surface-request branch.
     */
    public final int kind;
    /**
     * Arguments are stored untyped and their real type depends on kind, so a mismatch shows up
     * only as a ClassCastException when run() executes.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    /** The player controls' button controller of the media route role (media3 UI). */
    public ButtonController controller;

    /**
     * Fixes kind 8, whose branch applies the request through the controller's applier and reports
     * the outcome to the callback.
     */
    public TaskRunnable2(ConfigController first, ConfigRequest second, Callback third) {
        this.kind = 8;
        Map emptyMap = Collections.EMPTY_MAP;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * Fixes kind 6, the same apply-and-report job routed through a session's applier.
     */
    public TaskRunnable2(ConfigSession first, ConfigRequest second, Callback third) {
        this.kind = 6;
        Map emptyMap = Collections.EMPTY_MAP;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    /**
     * The caller must pass the arguments in the order and types that the chosen branch casts them
     * to.
     */
    public TaskRunnable2(Object first, Object second, Object third, int kind) {
        this.kind = kind;

        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ApiRequest apiRequest = (ApiRequest) this.first;
                SessionStore sessionStore = (SessionStore) this.second;
                ReplyListener onLogoutClickListener = (ReplyListener) this.third;
                // Case 0 clears the stored token, teacher id and phone number, committing after
                // each putString, so all three are persisted before the error callback and the
                // login redirect.
                sessionStore.setToken("");
                ((SharedPreferences.Editor) sessionStore.editor).putString("teacher_id", "");
                ((SharedPreferences.Editor) sessionStore.editor).commit();
                ((SharedPreferences.Editor) sessionStore.editor).putString("phone_number", "");
                ((SharedPreferences.Editor) sessionStore.editor).commit();
                onLogoutClickListener.onError("Session expired. Please sign in again.");
                Context context = (Context) apiRequest.context;
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK lets a non-activity context start the activity, and CLEAR_TASK drops
                // the existing back stack, so Back cannot return to the signed-out screens.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                context.startActivity(intent);
                break;
            case 1:
                AudioTrack audioSink = (AudioTrack) this.first;
                Handler handler = (Handler) this.second;
                ReleaseListener emitEndedIfPendingAudioSink = (ReleaseListener) this.third;
                // Case 1 flushes and releases the track; the finally block runs even if release
                // throws, so the ended listener is still notified and the pending count still
                // drops.
                try {
                    audioSink.flush();
                    audioSink.release();
                } finally {
                    // A handler whose looper thread has died cannot run posted work, so the
                    // notification is skipped in that case.
                    if (handler.getLooper().getThread().isAlive()) {
                        handler.post(new ActionRunnable(6, emitEndedIfPendingAudioSink));
                    }
                    // the shared release executor is shut down once no release is pending
                    synchronized (AudioTrackReleaser.releaseLock) {
                        // With two releases pending, the first to finish lowers the count to 1 and
                        // keeps the executor; the second lowers it to 0, shuts the executor down
                        // and clears the shared field.
                        int i = AudioTrackReleaser.pendingReleaseCount - 1;
                        AudioTrackReleaser.pendingReleaseCount = i;
                        if (i == 0) {
                            ExecutorService executorService = AudioTrackReleaser.releaseExecutor;
                            // getClass() throws NullPointerException if the executor field is
                            // null, before shutdown is attempted.
                            executorService.getClass();
                            executorService.shutdown();
                            AudioTrackReleaser.releaseExecutor = null;
                        }
                    }
                }
                break;
            case 2:
                FileCache fileCache = (FileCache) this.first;
                String finalConFilePath = (String) this.second;
                ClassesCallback listener = (ClassesCallback) this.third;
                // Case 2 reads a file under the app's private files directory, creating it first
                // if it is absent; every outcome is posted to the main looper instead of being
                // delivered on the current thread.
                File file = new File(fileCache.context.getFilesDir(), finalConFilePath);
                boolean flag = false;
                if (!file.exists()) {
                    try {
                        flag = file.createNewFile();
                        // createNewFile returns false when the file could not be created this way;
                        // status code 0 reports that and ends the branch.
                        if (!flag) {
                            new Handler(Looper.getMainLooper()).post(new FileStatusRunnable(listener, 0));
                            return;
                        }
                    } catch (IOException e) {
                        new Handler(Looper.getMainLooper()).post(new FileErrorRunnable(listener, e, 0));
                        return;
                    }
                }

                // Lines are appended without separators, so a file holding "a" and "b" on two
                // lines yields "ab", and a freshly created empty file yields an empty string.
                StringBuilder stringBuilder = new StringBuilder();
                if (file.exists() && file.canRead()) {
                    try {
                        try (BufferedReader br = new BufferedReader(new FileReader(file))) {
                            String line;
                            while ((line = br.readLine()) != null) stringBuilder.append(line);
                            // The text is posted with code 19 while the reader is still open; the
                            // builder already holds the full content, so the later close does not
                            // affect it.
                            new Handler(Looper.getMainLooper()).post(new TaskRunner2(listener, stringBuilder, 19));
                        }
                    } catch (IOException e) {
                        Log.e("School Parent App", "onCreateView: ", e);
                        new Handler(Looper.getMainLooper()).post(new FileErrorRunnable(listener, e, 1));
                    }
                } else new Handler(Looper.getMainLooper()).post(new FileStatusRunnable(listener, 1));
                break;
            case 3:
                CameraController task = (CameraController) this.first;
                Executor executor = (Executor) this.second;
                CaptureListener handler2 = (CaptureListener) this.third;
                // Case 3 registers the listener together with the executor it should be called on;
                // registering the same listener again keeps one set entry and replaces its
                // executor in the map.
                CallbackRegistry resolver = task.callbacks;
                ((HashSet) resolver.listeners).add(handler2);
                ((ArrayMap) resolver.executors).put(handler2, executor);
                break;
            case 4:
                TaggedHolder calendarHolder = (TaggedHolder) this.first;
                JSONArray classList = (JSONArray) this.second;
                ArrayList<SectionItem> list = (ArrayList<SectionItem>) this.third;
                // Case 4 turns each JSON object into a SectionItem appended to the shared list and
                // posts code 28 after the last element only, so an empty array posts nothing. A
                // missing key makes getString throw and posts code 29 with the exception; items
                // added before the failure stay in the list.
                ClassListFragment fragment = (ClassListFragment) calendarHolder.target;
                try {
                    for (int i = 0; i < classList.length(); i++) {
                        JSONObject classItem = classList.getJSONObject(i);
                        String classId = classItem.getString("class_id");
                        String className = classItem.getString("class_name");
                        String sectionId = classItem.getString("section_id");
                        String sectionName = classItem.getString("section_name");

                        list.add(new SectionItem(className, sectionName, classId, sectionId));
                        if (i == classList.length() - 1)
                            fragment.getHostActivity().runOnUiThread(new TaskRunner2(calendarHolder, list, 28));
                    }
                } catch (Exception e) {
                    fragment.getHostActivity().runOnUiThread(new TaskRunner2(calendarHolder, e, 29));
                }
                break;
            case 5:
                AnimationContainerInfo fragmentAnim = (AnimationContainerInfo) this.first;
                View victim = (View) this.second;
                OperationHandle killer = (AnimationOperation) this.third;
                // Case 5 ends the container's view transition before completing the operation, so
                // the container has finished with the view before completion is signalled.
                fragmentAnim.container.endViewTransition(victim);
                killer.complete();

                break;
            case 6:
                ConfigSession session = (ConfigSession) this.first;
                ConfigRequest configRequest = (ConfigRequest) this.second;
                Map data = Collections.EMPTY_MAP;
                Callback responseCallback = (Callback) this.third;
                // Only RuntimeException is caught; success completes the callback with null, and a
                // failure passes the exception to it instead.
                try {
                    session.applier.apply(configRequest);
                    responseCallback.set(null);
                } catch (RuntimeException x) {
                    responseCallback.setException(x);
                }
                break;
            case 7:
                ConfigSession t = (ConfigSession) this.first;
                Runnable runnable = (Runnable) this.second;
                Runnable runnable1 = (Runnable) this.third;
                // Case 7 chooses one of two runnables by the session's enabled flag, read when
                // run() executes.
                if (t.enabled)
                    runnable.run();
                else runnable1.run();
                break;
            case 8:
                ConfigController controller = (ConfigController) this.first;
                ConfigRequest configRequest2 = (ConfigRequest) this.second;
                Map data2 = Collections.EMPTY_MAP;
                Callback responseCallback2 = (Callback) this.third;
                try {
                    // Same apply-and-report pattern as case 6, through the controller's applier.
                    controller.applier.apply(configRequest2);
                    responseCallback2.set(null);
                } catch (RuntimeException x) {
                    responseCallback2.setException(x);
                }
                break;
            case 9:
                ConfigController controller2 = (ConfigController) this.first;
                Runnable runnable2 = (Runnable) this.second;
                Runnable runnable3 = (Runnable) this.third;
                // Case 9 mirrors case 7 using the controller's enabled flag.
                if (controller2.enabled) runnable2.run();
                else runnable3.run();
                break;
            case 10:
                EmojiInitializer initializer = (EmojiInitializer) this.first;
                InitCallback initCallback = (InitCallback) this.second;
                ThreadPoolExecutor pool = (ThreadPoolExecutor) this.third;
                try {
                    // Case 10 builds a font configuration from the app context; a null result is
                    // turned into an exception so that both failure paths reach the same catch.
                    FontConfig fontConfig = FontConfigFactory.create(initializer.appContext);
                    if (fontConfig == null)
                        throw new RuntimeException("EmojiCompat font provider not available on this device.");
                    FontRequestLoader loader = (FontRequestLoader) fontConfig.loader;
                    // The pool is installed on the loader while its lock is held, and before
                    // initialize is called.
                    synchronized (loader.lock) {
                        loader.executor = pool;
                    }
                    ((Initializer) fontConfig.loader).initialize(new LoadCallback(initCallback, pool));
                } catch (Throwable t2) {
                    initCallback.onFailed(t2);
                    pool.shutdown();
                }

                break;
            case 11:
                Context context1 = (Context) this.first;
                PlayerImpl exoplayerImpl = (PlayerImpl) this.second;
                PlayerIdentity playbackSessionManager = (PlayerIdentity) this.third;
                // Case 11 needs the media metrics system service; without it only a warning is
                // logged and no metrics session is attached to the player.
                MediaMetricsManager mediaMetricsManager = (MediaMetricsManager) context1.getSystemService(Context.MEDIA_METRICS_SERVICE);
                PlaybackMetricsSession playbackMetricsSession = null;
                if (mediaMetricsManager != null) {
                    playbackMetricsSession = new PlaybackMetricsSession(context1, mediaMetricsManager.createPlaybackSession());

                }
                if (playbackMetricsSession == null) {
                    LogUtil.warn("ExoPlayerImpl", "MediaMetricsService unavailable.");
                    break;
                }
                AnalyticsCollector analyticsCollector = exoplayerImpl.analyticsCollector;
                analyticsCollector.getClass();
                // The metrics session is registered as an analytics listener before its log
                // session id is published.
                analyticsCollector.listeners.add(playbackMetricsSession);
                LogSessionId sessionId = playbackMetricsSession.playbackSession.getSessionId();
                // checkState throws IllegalStateException if the holder already has a session id,
                // so each holder accepts one id; the break leaves the switch and releases the
                // lock.
                synchronized (playbackSessionManager) {
                    LogSessionHolder val = playbackSessionManager.logSessionHolder;
                    val.getClass();
                    LogSessionId sessionId2 = (LogSessionId) val.sessionId;
                    LogSessionId logSessionId = LogSessionId.LOG_SESSION_ID_NONE;
                    Assertions.checkState(SessionIds.isUnset(sessionId2));
                    val.sessionId = sessionId;
                    break;
                }
            case 12:
                HomeWorkActivity activity = (HomeWorkActivity) this.first;
                List<Uri> finalUris = (List<Uri>) this.second;
                String fileType = (String) this.third;
                try {
                    // Case 12 checks sizes, turns each non-video item of a media selection into an
                    // editable photo, then checks again because the converted files may differ in
                    // size; the result goes to the UI thread as a send task. Other file types pass
                    // through unchanged.
                    activity.checkUploadSizes(fileType, finalUris);
                    List<Uri> editableUris = new ArrayList<>();
                    for (Uri u : finalUris) {
                        Uri finalUri = u;
                        if ("media".equals(fileType)) {
                            String mimeType = activity.getContentResolver().getType(finalUri);
                            // A null MIME type counts as not video, so such items are converted as
                            // photos.
                            boolean isVideo = mimeType != null && mimeType.startsWith("video/");
                            if (!isVideo) finalUri = PhotoUtils.prepareEditablePhoto(activity, finalUri);
                        }
                        editableUris.add(finalUri);
                    }
                    activity.checkUploadSizes(fileType, editableUris);
                    activity.runOnUiThread(new SendMediaTask(activity, editableUris, fileType, 1));
                } catch (Exception | OutOfMemoryError e) {
                    activity.runOnUiThread(new PairTaskRunnable(activity, e, 12));
                }
                break;
            case 13:
                HomeWorkActivity preparingActivity = (HomeWorkActivity) this.first;
                Uri originalUri = (Uri) this.second;
                String newUriString = (String) this.third;
                ArrayList<Uri> currentUris = preparingActivity.selectedMedia;
                // Case 13 does nothing once the activity is finishing or destroyed.
                if (preparingActivity.isFinishing() || preparingActivity.isDestroyed()) break;
                // Only the first occurrence of the original uri is replaced; if it is no longer
                // listed, the preparing flag is still cleared and the UI refreshed.
                int replaceIndex = currentUris.indexOf(originalUri);
                if (replaceIndex >= 0) {
                    currentUris.set(replaceIndex, Uri.parse(newUriString));
                    preparingActivity.mediaAdapter.notifyItemRangeChanged(replaceIndex, 1, null);
                }
                preparingActivity.isPreparingMedia = false;
                preparingActivity.updateUiState();
                break;
            case 14:
                LoadingDialog sendDialog = (LoadingDialog) this.first;
                String finalMessageType = (String) this.second;
                String error = (String) this.third;
                HomeWorkActivity sendingActivity = sendDialog.activity;
                // Case 14 stops if the activity is finishing or destroyed; otherwise it resets the
                // sending state, hides the progress area and recomputes the empty-state icon
                // before showing the error.
                if (sendingActivity.isFinishing() || sendingActivity.isDestroyed()) break;
                sendingActivity.clearPendingMessage();
                sendingActivity.isSending = false;
                sendingActivity.binding.uploadProgressContainer.setVisibility(View.GONE);
                sendingActivity.updateUiState();
                sendingActivity.binding.ivNoData.setVisibility(sendingActivity.messages.isEmpty() ? View.VISIBLE : View.GONE);
                // The voice-failure title is used only when the message type equals this exact
                // string, and every other type gets the generic send-failure title; a null error
                // is formatted as an empty string.
                int titleRes = "\u09ad\u09af\u09bc\u09c7\u09b8 \u09a8\u09cb\u099f".equals(finalMessageType) ? R.string.hw_voice_failed : R.string.hw_send_failed;
                AppUtils.showErrorDialog(sendingActivity, sendingActivity.getString(titleRes, error != null ? error : ""));
                break;
            case 15:
                LoadingDialog deleteDialog = (LoadingDialog) this.first;
                String response = (String) this.second;
                String msgId = (String) this.third;
                HomeWorkActivity chatActivity = deleteDialog.activity;
                try {
                    // Case 15 parses the delete response; bad JSON or a missing or non-boolean
                    // success key makes getBoolean or the constructor throw, and the exception is
                    // only logged.
                    JSONObject json = new JSONObject(response);
                    if (json.getBoolean("success")) {
                        ArrayList messages = chatActivity.messages;
                        // A negative index means the message is not in the list, so nothing is
                        // removed, but the empty-state icon is still recomputed and the success
                        // toast shown.
                        int index = ListUtils.indexOfId(msgId, messages);
                        if (index >= 0) {
                            messages.remove(index);
                            chatActivity.messageAdapter.notifyItemRangeRemoved(index, 1);
                        }
                        chatActivity.binding.ivNoData.setVisibility(messages.isEmpty() ? View.VISIBLE : View.GONE);
                        Toast.makeText(chatActivity, "Message deleted", Toast.LENGTH_SHORT).show();
                    } else
                        Toast.makeText(chatActivity, json.optString("message"), Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Log.e("School Parent App", "onSuccess: ", e);
                }
                break;
            case 16:
                HomeworkPhotoEditorActivity editorActivity = (HomeworkPhotoEditorActivity) this.first;
                Bitmap bitmap = (Bitmap) this.second;
                Bundle savedState = (Bundle) this.third;
                // Case 16 leaves an activity that is finishing or destroyed untouched.
                if (editorActivity.isFinishing() || editorActivity.isDestroyed())
                    break;

                editorActivity.binding.editorView.setBitmap(bitmap);
                HomeworkPhotoEditorView editorView = editorActivity.binding.editorView;
                // A null saved state, or one with no edits bundle, skips restoring, so the plain
                // bitmap is shown.
                Bundle editData = savedState != null ? savedState.getBundle("edits") : null;
                // restore crop, marks and crop history saved with the instance state
                if (editData != null && editorView.bitmap != null) {
                    float[] crop = editData.getFloatArray("crop");
                    // The crop is applied only when exactly four floats are stored, read as left,
                    // top, right and bottom.
                    if (crop != null && crop.length == 4) editorView.cropRect.set(crop[0], crop[1], crop[2], crop[3]);
                    ArrayList<Bundle> marks = editData.getParcelableArrayList("marks");
                    if (marks != null) for (Bundle markState : marks) {
                        StrokeMark mark = new StrokeMark();
                        mark.color = markState.getInt("color");
                        mark.width = markState.getFloat("width");
                        mark.highlight = markState.getBoolean("highlight");
                        float[] points = markState.getFloatArray("points");
                        if (points != null) {
                            // Points are stored flat as x,y pairs; the i + 1 bound drops a
                            // trailing odd value, so five floats give two points.
                            for (int i = 0; i + 1 < points.length; i += 2)
                                mark.addPoint(points[i], points[i + 1]);
                        }
                        editorView.marks.add(mark);
                    }
                    ArrayList hist = editData.getParcelableArrayList("crop_history");
                    if (hist != null) editorView.cropHistory.addAll(hist);
                    editorView.invalidate();
                }
                // These steps run whether or not any edits were restored.
                editorActivity.hasEdits = true;
                editorActivity.binding.loadingBar.setVisibility(View.GONE);
                editorActivity.binding.usePhotoButton.setEnabled(true);
                break;
            case 17:
                DelegateProvider p2 = (DelegateProvider) this.first;
                StateObserver observer1 = (StateObserver) this.second;
                StateObserver observer2 = (StateObserver) this.third;
                // Case 17 moves observation of the provider's LiveData from the old observer to
                // the new one; a null old observer means the new one is only added, and
                // observeForever keeps it attached until it is removed.
                androidx.lifecycle.LiveData lifecycle = (androidx.lifecycle.LiveData) p2.state;
                if (observer1 != null) lifecycle.removeObserver(observer1);
                lifecycle.observeForever(observer2);
                break;
            case 18:
                AnalyticsBridge bridge = (AnalyticsBridge) this.first;
                QueueSnapshot tracks = (QueueSnapshot) this.second;
                RequestKey trackGroupArray = (RequestKey) this.third;

                AnalyticsCollector collector = bridge.collector;
                // Case 18 replaces the period queue with a copy of the snapshot's periods; when
                // the list is non-empty, its first entry becomes the playing one and the given key
                // the reading one, otherwise both keep their earlier values.
                PeriodList tracks2 = tracks.periods();
                MutableRecord mediaClock = collector.periodTracker;
                PlaybackControl playbackParameters = collector.player;
                playbackParameters.getClass();
                mediaClock.queue = PeriodSequence.copyOf(tracks2);
                if (!tracks2.isEmpty()) {
                    mediaClock.playing = (RequestKey) tracks2.get(0);
                    // getClass() throws NullPointerException for a null key before it is stored.
                    trackGroupArray.getClass();
                    mediaClock.reading = trackGroupArray;
                }
                // The current entry is resolved only when none is set yet.
                if (mediaClock.current == null)
                    mediaClock.current = MutableRecord.resolve(playbackParameters, (PeriodSequence) mediaClock.queue, (RequestKey) mediaClock.playing, (TimelinePeriod) mediaClock.timelinePeriod);
                // The record is then brought in line with the player's current timeline, whether
                // or not the queue was empty.
                mediaClock.update(((PlayerImpl) playbackParameters).currentTimeline());
                break;
            case 19:
                ((SurfaceBinder) this.first).attach((SurfaceView) this.second, (SurfaceConfig) this.third);
                break;
            case 20:
                RequestMonitor monitor = (RequestMonitor) this.first;
                RequestListener listener2 = (RequestListener) this.second;
                Source request = (Source) this.third;
                // Case 20 logs and removes the finished request from the monitor's active list;
                // removing a request that is not listed leaves the list unchanged.
                Log.d("RequestMonitor", "RequestListener " + listener2 + " done " + monitor);
                ((List) monitor.activeRequests).remove(request);
                break;
            case 21:
                BindingFactory binding = (BindingFactory) this.first;
                LoadingDialog requestDialog = (LoadingDialog) this.second;
                Activity requestActivity = requestDialog.activity;
                DataSupplier supplier = (DataSupplier) this.third;
                try {
                    // Case 21 fetches on the current thread and moves the dialog to step 1 before
                    // and step 2 after, each through the UI thread; delivery itself runs on the
                    // current thread.
                    requestActivity.runOnUiThread(new DialogStepRunnable(requestDialog, 1, 1));
                    ResponseData returnedData = supplier.fetch();
                    requestActivity.runOnUiThread(new DialogStepRunnable(requestDialog, 2, 1));
                    binding.deliver(returnedData, requestDialog);
                } catch (Exception e) {
                    // An exception from fetch or deliver reaches onError with its message, which
                    // may be null.
                    requestDialog.onError(e.getMessage());
                }
                break;
            case 22:
                LoadTask loadTask = (LoadTask) this.first;
                LoadRequest task2 = (LoadRequest) this.second;
                Map.Entry result = (Map.Entry) this.third;
                // Case 22 hands the finished request and its result entry to the load task.
                loadTask.complete(task2, result);
                break;
            default:
                SurfaceViewPreview w = (SurfaceViewPreview) this.first;
                SurfaceRequestInfo request2 = (SurfaceRequestInfo) this.second;
                ResultListener resultListener = (ResultListener) this.third;
                SurfaceRequestHandler surfaceHandler = w.surfaceCallback;
                // The default branch handles a new surface request and closes any previous one
                // first.
                surfaceHandler.closePrevious();
                // If a close was pending, the new request is declined, its completer set to null,
                // and it is never stored.
                if (surfaceHandler.pendingClose) {
                    surfaceHandler.pendingClose = false;
                    request2.decline();
                    request2.completer.set(null);
                    return;
                }
                // Otherwise the request, listener and target size are stored and surfaceSet is
                // reset before completion is tried.
                surfaceHandler.request = request2;
                surfaceHandler.listener = resultListener;
                Size size = request2.resolution;
                surfaceHandler.targetSize = size;
                surfaceHandler.surfaceSet = false;
                if (!surfaceHandler.tryToComplete()) {
                    LogHelper.debug("SurfaceViewImpl", "Wait for new Surface creation.");
                    // When completion fails, the holder is sized to the requested resolution so
                    // that a surface of that size can be created.
                    surfaceHandler.preview.surfaceView.getHolder().setFixedSize(size.getWidth(), size.getHeight());
                }

        }
    }
}
