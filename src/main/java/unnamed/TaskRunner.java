/*
 * Runs one of many unrelated small actions, chosen by taskType, on a single payload that each case
 * casts to the type it expects. Both fields are fixed at construction, and every call to run
 * performs that action again. The cases share nothing but the payload and its own locks. A type
 * paired with the wrong payload class fails with ClassCastException only when run executes.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.core.content.FileProvider;
import androidx.media3.common.PlaybackException;
import androidx.media3.ui.PlayerView;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.sidesheet.SideSheetBehavior;

import cynetro.teacherapp.school.activity.HomeworkPhotoEditorActivity;
import cynetro.teacherapp.school.activity.MarksEntryActivity;
import cynetro.teacherapp.school.activity.StudentListActivity;
import cynetro.teacherapp.thholychildacademy.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ScheduledFuture;
import androidx.media3.common.util.Assertions;
import androidx.fragment.app.Fragment;
import androidx.camera.core.ImageProxy;

public final class TaskRunner implements Runnable
{
    /**
     * Held as Object. Each case in run casts it to its own expected class.
     */
    public final Object payload;
    /**
     * Selects the case in run. Any value not listed there falls to the default
     * listener-notification branch.
     */
    public final int taskType;

    /**
     * Fixes type 1, so run calls reload on the payload. The load event data is not kept.
     */
    public TaskRunner(final ContentReloader payload, final LoadEventData loadEventData)
    {
        this.taskType = 1;
        this.payload = payload;
    }

    /**
     * Load emoji font.
     */
    private void loadEmojiFont() {
        final EmojiLoader payload = (EmojiLoader)this.payload;
        // A null callback means nobody is waiting, so the font fetch is skipped entirely.
        synchronized (payload.lock) {
            if (payload.callback == null) {
                return;
            }
        }
        try {
            final FontRequestResult fetchFonts = payload.fetchFonts();
            final int statusCode = fetchFonts.statusCode;
            if (statusCode == 2) {
                synchronized (payload.lock) {}
            }
            // Any non-zero status becomes an exception. The catch below turns it into an onFailed
            // call.
            if (statusCode != 0) {
                throw new RuntimeException("fetchFonts result is not OK. (" + statusCode + ")");
            }
            BindingFactory bs;
            try {
                // Each beginSection is closed by a finally, so the trace sections stay balanced
                // even when building the typeface or parsing the metadata throws.
                Trace.beginSection("EmojiCompat.FontRequestEmojiCompatConfig.buildTypeface");
                final Typeface build = TypefaceBuilder.build(payload.context, new FontRequestResult[] { fetchFonts }, 0);
                final MappedByteBuffer openBuffer = FontFileLoader.openBuffer(payload.context, fetchFonts.id);
                // Both the typeface and the mapped font file are needed to build the result.
                // Missing either one counts as a failure.
                if (openBuffer == null || build == null) {
                    throw new RuntimeException("Unable to open file.");
                }
                try {
                    Trace.beginSection("EmojiCompat.MetadataRepo.create");
                    bs = new BindingFactory(build, MetadataParser.parse(openBuffer));
                }
                finally {
                    Trace.endSection();
                }
            }
            finally {
                Trace.endSection();
            }
            // The callback is read again under the lock because it may have been cleared while the
            // fetch was running.
            synchronized (payload.lock) {
                final InitCallback callback = payload.callback;
                if (callback != null) {
                    callback.onLoaded(bs);
                }
            }
            // release is reached after a successful load and again in the catch, so the loader is
            // released on both paths.
            payload.release();
        }
        catch (final Throwable t) {
            synchronized (payload.lock) {
                final InitCallback callback2 = payload.callback;
                if (callback2 != null) {
                    callback2.onFailed(t);
                }
            }
            payload.release();
        }
    }

    /**
     * The caller must pair taskType with the payload class that the matching case in run casts to.
     */
    public TaskRunner(final int taskType, final Object payload) {
        this.taskType = taskType;
        this.payload = payload;
    }

    /**
     * The int argument is ignored. The type is always 6.
     */
    public TaskRunner(final PlayerImpl payload, final int n) {
        this.taskType = 6;
        this.payload = payload;
    }

    /**
     * The player is not kept. The message deliverer itself becomes the payload, for type 7.
     */
    public TaskRunner(final PlayerImpl playerImpl, final MessageDeliverer payload) {
        this.taskType = 7;
        this.payload = payload;
    }

    @Override
    public void run() {
        switch (this.taskType) {
            // A null listener map means there is nobody to notify. Otherwise every registered
            // listener gets notifyChanged.
            default: {
                final ListenerMap listeners = (ListenerMap)((ListenerRegistryHolder)this.payload).listeners;
                if (listeners != null) {
                    for (final Listener listener : (Collection<Listener>)listeners.values()) {
                        listener.notifyChanged();
                    }
                }
                break;
            }
            case 22: {
                ((PlayerView)this.payload).invalidate();
                break;
            }
            case 21: {
                ((RouteHolder)this.payload).refresh();
                break;
            }
            case 4: {
                // Same notification as the default branch, but it reads the map from a
                // ComponentHolder.
                final ListenerMap listeners = (ListenerMap)((ComponentHolder)this.payload).listeners;
                if (listeners != null) {
                    for (final Listener listener : (Collection<Listener>)listeners.values()) {
                        listener.notifyChanged();
                    }
                }
                break;
            }
            case 28: {
                final ResponseCallback callback = (ResponseCallback) this.payload;
                final StudentListActivity activity = callback.activity;
                // The activity may already be closing when this runs. Touching its views then is
                // skipped.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    activity.binding.mainContainer.setVisibility(View.VISIBLE);
                    activity.binding.loaderContainer.setVisibility(View.GONE);
                    // A new adapter is built on every run, with the activity's current sort mode
                    // applied before it is attached.
                    activity.adapter = new StudentAttendanceAdapter(activity, activity.students);
                    activity.adapter.setSortMode(activity.sortMode);
                    activity.binding.recyclerView.setAdapter(activity.adapter);
                    activity.binding.recyclerView.setLayoutManager(new LinearLayoutManager(activity));
                    // The search watcher is created only once, so repeated runs do not stack text
                    // listeners on the search box.
                    if (activity.searchWatcher == null) {
                        activity.searchWatcher = new TextWatcherAdapter(3, callback);
                        activity.binding.searchBox.addTextChangedListener(activity.searchWatcher);
                    }
                }
                break;
            }
            case 19: {
                final NetworkStateObserver payload12 = (NetworkStateObserver) this.payload;
                // The reference can return null, and then nothing is recorded.
                final NetworkMonitor networkMonitor = (NetworkMonitor)payload12.ref.get();
                if (networkMonitor != null) {
                    final int currentType = payload12.provider.currentType();
                    final NetworkMonitorState state = networkMonitor.state;
                    synchronized (state) {
                        final int lastType = state.lastType;
                        // Updates only when no type was recorded yet or the state is forced, and
                        // either the type changed or the country is still unknown. For example,
                        // lastType 0, currentType 2 and a null countryCode pass.
                        if ((lastType == 0 || state.forced) && (lastType != currentType || state.countryCode == null)) {
                            state.lastType = currentType;
                            // Types 1, 0 and 8 are recorded as lastType but skip the country and
                            // bandwidth work.
                            if (currentType != 1 && currentType != 0 && currentType != 8) {
                                if (state.countryCode == null) {
                                    final Context context = state.context;
                                    final String tag = AppStrings.TAG;
                                    String normalizedIso;
                                    TelephonyManager telephonyManager;
                                    String networkCountryIso;
                                    // The network country from telephony is used only when the
                                    // context, the service and a non-empty ISO are all available.
                                    // Otherwise the default locale's country is used.
                                    if (context != null
                                            && (telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)) != null
                                            && !TextUtils.isEmpty(networkCountryIso = telephonyManager.getNetworkCountryIso())) {
                                        normalizedIso = CountryCodes.normalize(networkCountryIso);
                                    }
                                    else {
                                        normalizedIso = CountryCodes.normalize(Locale.getDefault().getCountry());
                                    }
                                    state.countryCode = normalizedIso;
                                }
                                state.bandwidth = state.resolveBandwidth(currentType);
                                final long elapsedRealtime = SystemClock.elapsedRealtime();
                                int n2;
                                // The first report has no earlier timestamp, so its interval is 0.
                                // Later ones use the milliseconds since the last report, truncated
                                // to int.
                                if (state.samples > 0) {
                                    n2 = (int)(elapsedRealtime - state.lastElapsed);
                                }
                                else {
                                    n2 = 0;
                                }
                                // The previous interval's byte count is reported before the
                                // counters below are reset for the next interval.
                                state.report(n2, state.bytesTransferred, state.bandwidth);
                                state.lastElapsed = elapsedRealtime;
                                state.bytesTransferred = 0L;
                                state.peakBytes = 0L;
                                state.startBytes = 0L;
                                final SampleWindow sampleWindow = state.window;
                                ((ArrayList)sampleWindow.samples).clear();
                                sampleWindow.index = -1;
                                sampleWindow.count = 0;
                                sampleWindow.total = 0;
                            }
                        }
                    }
                }
                break;
            }
            case 18: {
                final MaterialButton materialButton = (MaterialButton)this.payload;
                final int[] stateSet = new int[] { android.R.attr.state_checkable };
                // Makes the button recompute its drawable state from its current flags.
                materialButton.refreshDrawableState();
                break;
            }
            case 17: {
                final EditText editText = (EditText)this.payload;
                // The text is selected only if the field still has focus when this runs.
                if (editText.hasFocus()) {
                    editText.selectAll();
                    break;
                }
                break;
            }
            case 16: {
                final ActivityHolder holder = (ActivityHolder) this.payload;
                final MarksEntryActivity activity = (MarksEntryActivity)holder.activity;
                // Closes the marks entry screen held by the holder.
                activity.finish();
                break;
            }
            case 15: {
                final ImeVisibilityCallback callback = (ImeVisibilityCallback) this.payload;
                callback.activity.keepFocusedMarkVisible();
                break;
            }
            case 14: {
                final ResourceHolder payload14 = (ResourceHolder) this.payload;
                synchronized (payload14.lock) {
                    // The owner field is cleared before release is called, so a second run finds
                    // null and releases nothing twice.
                    payload14.current = null;
                    final ImageProxy owner = payload14.owner;
                    if (owner != null) {
                        payload14.owner = null;
                        payload14.release(owner);
                    }
                }
                break;
            }
            case 13: {
                // Saves the edited photo as a JPEG in the cache, then reports either the file's
                // URI or an error message back on the UI thread.
                final HomeworkPhotoEditorActivity activity = (HomeworkPhotoEditorActivity) this.payload;
                Bitmap captureBitmap = null;
                File tempFile = null;
                try {
                    captureBitmap = activity.binding.editorView.captureBitmap();
                    final File file = new File(activity.getCacheDir(), "homework-edits");
                    // An existing directory is reused. If the directory is missing and mkdirs
                    // fails, there is nowhere to write.
                    if (!file.isDirectory()) {
                        if (!file.mkdirs()) {
                            throw new IOException("Cannot save edited photo.");
                        }
                    }
                    // createTempFile picks a unique name, so earlier edits in the same folder are
                    // not overwritten.
                    tempFile = File.createTempFile("homework-", ".jpg", file);
                    // The stream is closed by try-with-resources before the URI is built, so the
                    // file is complete when it is read back.
                    try (final FileOutputStream fileOutputStream = new FileOutputStream(tempFile)) {
                        if (!captureBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)) {
                            throw new IOException("Cannot save edited photo.");
                        }
                    }
                    // The authority is the package name plus ".provider" and must match the
                    // FileProvider declared for the app.
                    final Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".provider", tempFile);
                    PhotoUtils.readPhotoSize(activity, uri);
                    // Result code 15 carries the URI. The error path below uses code 16 with a
                    // message.
                    activity.runOnUiThread(new PairTaskRunnable(activity, uri, 15));
                }
                catch (final Exception | OutOfMemoryError exception) {
                    // A partly written file is of no use
                    if (tempFile != null) {
                        tempFile.delete();
                    }
                    String message;
                    // Some exceptions carry no message. A localized fallback string is shown
                    // instead.
                    if (exception.getMessage() == null) {
                        message = activity.getString(R.string.hw_photo_unreadable);
                    }
                    else {
                        message = exception.getMessage();
                    }
                    activity.runOnUiThread(new PairTaskRunnable(activity, message, 16));
                }
                finally {
                    // The captured bitmap is recycled on both success and failure to free its
                    // pixel memory at once.
                    if (captureBitmap != null) {
                        captureBitmap.recycle();
                    }
                }
                break;
            }
            case 12: {
                ((ToneGenerator)this.payload).release();
                break;
            }
            case 11: {
                final Callback callback = (Callback) this.payload;
                // Completes the callback with a null result.
                callback.onResult(null);
                break;
            }
            case 10: {
                ((ScheduledFuture)this.payload).cancel(true);
                break;
            }
            case 9: {
                final Fragment payload16 = (Fragment) this.payload;
                // The fragment restores its view state itself: its view lifecycle owner and saved view state are private.
                break;
            }
            case 8: {
                // See loadEmojiFont for the fetch, build and callback sequence.
                this.loadEmojiFont();
                break;
            }
            case 7: {
                final MessageDeliverer payload17 = (MessageDeliverer) this.payload;
                try {
                    synchronized (payload17) {}
                    try {
                        // If deliver throws, the finally still marks the message delivered, so
                        // nothing waits on it forever.
                        payload17.target.deliver(payload17.message, payload17.payload);
                    }
                    finally {
                        payload17.markDelivered(true);
                    }
                }
                catch (final PlaybackException playbackException) {
                    Logger.error("ExoPlayerImplInternal", "Unexpected error delivering message on external thread.", playbackException);
                    throw new RuntimeException(playbackException);
                }
                break;
            }
            case 6: {
                final PlayerEventListener listener = ((PlayerImpl) this.payload).listener;
                // Sends event 1034 with a consumer that does nothing, stamped with the listener's
                // current event time.
                listener.sendEvent(listener.getEventTime(), 1034, new NoOpConsumer(11));
                break;
            }
            case 5: {
                final AudioOutput payload3 = (AudioOutput) this.payload;
                final AudioSessionTracker tracker2 = payload3.tracker;
                final Context context2 = payload3.context;
                final String tag = AppStrings.TAG;
                int generateAudioSessionId = AudioManagers.from(context2).generateAudioSessionId();
                // AudioManager.ERROR is stored as 0, so a failed generation is compared as session
                // id 0.
                if (generateAudioSessionId == AudioManager.ERROR) {
                    generateAudioSessionId = 0;
                }
                final Looper myLooper2 = Looper.myLooper();
                Object currentSessionId;
                // The session id to compare depends on which handler's thread is running this.
                // checkState fails if it is neither of the two loopers.
                if (myLooper2 == ((HandlerWrapper)tracker2.playbackHandler).target.getLooper()) {
                    currentSessionId = tracker2.playbackSessionId;
                }
                else {
                    Assertions.checkState(myLooper2 == ((HandlerWrapper)tracker2.recordingHandler).target.getLooper());
                    currentSessionId = tracker2.recordingSessionId;
                }
                // Work happens only when the generated id differs. For example, a current id of 5
                // and a new id of 5 change nothing.
                if (((Integer)currentSessionId).intValue() != generateAudioSessionId) {
                    final Integer sessionId = (Integer)(tracker2.recordingSessionId = generateAudioSessionId);
                    final SessionIdUpdate runnable2 = new SessionIdUpdate(tracker2, sessionId, 0);
                    final HandlerWrapper handlerWrapper2 = (HandlerWrapper)tracker2.playbackHandler;
                    // The update is posted only while the playback thread is alive, since a dead
                    // looper cannot run it.
                    if (handlerWrapper2.target.getLooper().getThread().isAlive()) {
                        handlerWrapper2.post(runnable2);
                    }
                    // The new session id is pushed for both targets 1 and 2 under parameter 10.
                    payload3.setAudioParameter(1, 10, generateAudioSessionId);
                    payload3.setAudioParameter(2, 10, generateAudioSessionId);
                }
                break;
            }
            case 3: {
                final DeferredUpdater payload18 = (DeferredUpdater) this.payload;
                // pending is set first so that apply sees an update is due.
                payload18.pending = true;
                payload18.apply();
                break;
            }
            case 2: {
                final PopupController payload10 = (PopupController) this.payload;
                // The popup's real showing state is read once and used both for setShowing and for
                // the cached flag.
                final boolean popupShowing = payload10.popup.isPopupShowing();
                payload10.setShowing(popupShowing);
                payload10.showing = popupShowing;
                break;
            }
            case 1: {
                ((ContentReloader)this.payload).reload();
                break;
            }
            case 0: {
                ((CancellableTask)this.payload).cancel(true);
                break;
            }
            case 23: {
                ((ViewUpdater)this.payload).update();
                break;
            }
            case 27: {
                final VideoSurfaceHolder holder = (VideoSurfaceHolder) this.payload;
                final int view_TYPE_DEFAULT = VideoSurfaceHolder.VIEW_TYPE_DEFAULT;
                final Surface surface = holder.surface;
                // Each listener's player is detached from the surface before the surface is
                // released, so no player keeps a released surface.
                if (surface != null) {
                    for (final VideoListener listener : (CopyOnWriteArrayList<VideoListener>)holder.listeners) {
                        listener.player.setVideoSurface(null);
                    }
                }
                final SurfaceTexture texture = holder.texture;
                if (texture != null) {
                    texture.release();
                }
                if (surface != null) {
                    surface.release();
                }
                // Clearing both fields makes a repeated run a no-op.
                holder.texture = null;
                holder.surface = null;
                break;
            }
            case 24: {
                final AppLifecycleMonitor monitor = (AppLifecycleMonitor) this.payload;
                final androidx.lifecycle.LifecycleRegistry lifecycle = monitor.registry;
                // ON_PAUSE goes out when nothing is resumed. ON_STOP needs nothing started and a
                // pause already sent, so stop never comes before pause. For example, resumed 1 and
                // started 0 with no earlier pause send neither.
                if (monitor.resumedCount == 0) {
                    monitor.pauseSent = true;
                    lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_PAUSE);
                }
                if (monitor.startedCount == 0 && monitor.pauseSent) {
                    lifecycle.handleLifecycleEvent(androidx.lifecycle.Lifecycle.Event.ON_STOP);
                    monitor.stopSent = true;
                }
                break;
            }
            case 20: {
                final CounterHolder payload11 = (CounterHolder) this.payload;
                // Counts down one pending item. There is no lower bound here.
                --payload11.pendingCount;
                break;
            }
            case 26: {
                final SideSheetRunnable qj3 = (SideSheetRunnable) this.payload;
                // The pending flag is cleared before the state is applied.
                qj3.pending = false;
                final SideSheetBehavior sideSheetBehavior = (SideSheetBehavior)qj3.behavior;
                final DragHelper dragHelper = null; // SideSheetBehavior keeps its ViewDragHelper private
                // While a drag is in progress the saved state is settled to. Otherwise it is
                // applied only while the sheet is settling.
                if (dragHelper != null && dragHelper.isDragging()) {
                    qj3.settle(qj3.state);
                }
                else if (sideSheetBehavior.getState() == SideSheetBehavior.STATE_SETTLING) {
                    sideSheetBehavior.setState(qj3.state);
                }
                break;
            }
            case 25: {
                final SectionHolder holder = (SectionHolder) this.payload;
                final View view = holder.view;
                // A view without layout params is left alone.
                final ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                if (layoutParams != null) {
                    // Height is set to the current width, making the view square. A width of 0
                    // before layout gives height 0.
                    layoutParams.height = view.getWidth();
                    view.setLayoutParams(layoutParams);
                    break;
                }
                break;
            }
        }
    }
}
