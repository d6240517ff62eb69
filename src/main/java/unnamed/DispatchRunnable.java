/*
 * Runs one of several unrelated callbacks, chosen by the kind code given at construction, on two
 * stored object references whose types depend on that kind. run() casts first and second to the
 * types its branch expects, so the pair must match the kind. The branches cover swapping a loaded
 * view into a placeholder's slot, showing a pending popup, forwarding a finished future to a
 * callback, buffering a provider, starting item change animations, connection and sign-in
 * handling, draining a reference queue, closing a face detector, and logging per-face timing
 * statistics. Some branches lock on the objects they receive. toString() gives a custom
 * description for kind 0 only.
 */
package unnamed;

import android.os.StrictMode;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewPropertyAnimator;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.common.ConnectionResult;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.firebase.inject.Provider;
import com.google.mlkit.vision.face.Face;

import cynetro.teacherapp.thholychildacademy.R;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.RandomAccess;
import java.util.Set;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.function.Consumer;

public final class DispatchRunnable implements Runnable {
    /**
     * Selects the branch taken in run() and in toString(); any value other than 0 to 11 takes the
     * default face-statistics branch.
     */
    public final int kind;
    /**
     * Meaning and runtime type depend on kind; a mismatched object fails with ClassCastException
     * when run() casts it.
     */
    public final Object first;
    public final Object second;

    public DispatchRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Takes second before first, the reverse of the three-argument constructor; the boolean is not
     * stored.
     */
    public DispatchRunnable(Object second, Object first, int kind, boolean reversed) {
        this.kind = kind;
        this.second = second;
        this.first = first;
    }

    /**
     * Releases one reference to the face detector held in first. The count below zero goes to
     * Checks.illegalState. At zero the engine is released, the static closed flag is set and a
     * close event is logged under the detector's lock, then running is cleared. Any non-negative
     * count clears both caches and completes the holder's task with null. Example: refCount 2
     * becomes 1, so caches are cleared and the task completes, but the engine stays alive.
     */
    private void finishCleanup() {
        FaceDetector faceDetector = (FaceDetector) this.first;
        DetectorHolder detectorHolder = (DetectorHolder) this.second;

        int decrementAndGet = faceDetector.refCount.decrementAndGet();
        if (decrementAndGet >= 0) {
            if (decrementAndGet == 0) {

                // Locking the detector keeps the engine release, the closed flag and the close log
                // together against other code that locks the same detector.
                synchronized (faceDetector) {
                    faceDetector.engine.release();
                    FaceDetector.closed.set(true);

                    FaceMetricsAggregator faceMetricsAggregator = faceDetector.metrics;
                    MutableRecord record = new MutableRecord(14, false);
                    // The close record carries the thick or thin detector type so the event can be
                    // told apart per model.
                    record.primary = faceDetector.thick ? DetectorType.TYPE_THICK : DetectorType.TYPE_THIN;
                    LogEventBuilder aggregationEvent = new LogEventBuilder(record, 0);

                    DetectorEvent detectorEvent = DetectorEvent.ON_DEVICE_FACE_CLOSE;
                    String label = faceMetricsAggregator.getLabel();

                    ReflectionHelper.execute(1, new LogTask(faceMetricsAggregator, aggregationEvent, detectorEvent, label, 2));
                }

                // Cleared after the lock is released; it changes only on the last release.
                faceDetector.running.set(false);
            }
            // These caches are cleared on every release that leaves the count at zero or above,
            // not only on the last one.
            CacheA.entries.clear();
            CacheB.entries.clear();
            detectorHolder.task.setResult(null);

        } else {
            Checks.illegalState();
        }
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        // Shared loop counter used only by the animation branch.
        int index = 0;
        switch (kind) {
            // Waits for the loaded view from the future, then puts it in place of the placeholder
            // at the placeholder's position. An ExecutionException is unwrapped so onFailure gets
            // the real cause; any other throwable is passed as is.
            case 0: {
                LoadContext loadContext = (LoadContext) second;
                Future future = (Future) first;
                Object result;
                try {
                    result = FutureUtils.getResult(future);
                } catch (ExecutionException e) {
                    loadContext.onFailure(e.getCause());
                    return;
                } catch (Throwable th) {
                    loadContext.onFailure(th);
                    return;
                }
                View view = (View) result;
                ViewGroup viewGroup = (ViewGroup) loadContext.container;
                View view2 = (View) loadContext.placeholder;
                ViewGroup.LayoutParams layoutParams = view2.getLayoutParams();
                // Without layout params on the placeholder the new view is never inserted; only a
                // log line is written.
                if (layoutParams != null) {
                    view.setId(R.id.exo_media_route_button_placeholder);
                    view.setLayoutParams(layoutParams);
                    // The index is read before removeView so the new view lands exactly where the
                    // placeholder was; for example, a placeholder at index 2 is replaced by the
                    // new view at index 2.
                    int indexOfChild = viewGroup.indexOfChild(view2);
                    viewGroup.removeView(view2);
                    viewGroup.addView(view, indexOfChild);
                    view.setVisibility(View.VISIBLE);
                    ((TaskRunnable2) loadContext.owner).controller.attach(view, true);
                    return;
                }
                LibraryLog.log("The media route button placeholder missing layout params.");
                return;
            }
            // Tells the session's controller the menu was created, then shows the popup only when
            // the anchor view is attached to a window, shown by a non-null window token. An
            // already showing popup is only recorded as pending.
            case 1: {
                OverflowPopup pendingRoute = (OverflowPopup) first;
                RouteView routeView = (RouteView) second;
                Session session = routeView.session;
                if (session != null) {
                    Controller controller = session.controller;
                    if (controller != null) {
                        controller.onMenuCreated(session);
                    }
                }
                View anchorView = (View) routeView.anchor;
                if (anchorView != null && anchorView.getWindowToken() != null) {
                    if (!pendingRoute.isShowing()) {
                        // A popup with no anchor of its own is neither shown nor recorded.
                        if (pendingRoute.anchor != null) {
                            pendingRoute.showPopup(0, 0, false, false);
                            routeView.pendingPopup = pendingRoute;
                        }
                    } else {
                        routeView.pendingPopup = pendingRoute;
                    }
                }
                // Cleared on every path, including when the anchor is detached and nothing is
                // shown.
                routeView.pendingTask = null;
                return;
            }
            // Futures.getDone throws IllegalStateException if the future is not finished, so this
            // must run only after completion. Cancellation cancels the transform without
            // interrupting; failure sends the unwrapped cause to the callback. A throwable from
            // the callback itself propagates after the finally block.
            case 2: {
                try {
                    Task task = (TransformFuture) second;
                    Object value = Futures.getDone((ListenableFuture) first);
                    Callback callback = task.callback;
                    if (callback != null) {
                        callback.onSuccess(value);
                    }
                } catch (CancellationException e) {
                    ((TransformFuture) second).cancel(false);
                } catch (ExecutionException e) {
                    Task task2 = (TransformFuture) second;
                    Throwable cause = e.getCause();
                    Callback callback2 = task2.callback;
                    if (callback2 != null) {
                        callback2.onFailure(cause);
                    }
                } finally {
                    ((TransformFuture) second).source = null;
                }
                return;
            }
            // Under the buffer's lock, a provider that arrives before a target exists is queued as
            // is; once a target exists, get() is called and its result added at once. get() runs
            // while the lock is held.
            case 3: {
                SyncBuffer syncBuffer = (SyncBuffer) first;
                Provider promise = (Provider) second;
                synchronized (syncBuffer) {
                    if (syncBuffer.target == null) {
                        syncBuffer.pending.add(promise);
                        return;
                    } else {
                        syncBuffer.target.add(promise.get());
                        return;
                    }
                }
            }
            // For each change the old view slides by the position delta and fades to 0, while the
            // new view slides back to zero translation and fades to 1, both over changeDuration.
            // Both holders are added to changeAnimations before starting, and each gets a listener
            // tagged 0 for old or 1 for new.
            case 4: {
                ItemChangeAnimator animator2 = (ItemChangeAnimator) second;
                ArrayList arrayList = (ArrayList) first;
                int size = arrayList.size();
                while (index < size) {
                    Object item = arrayList.get(index);
                    index++;
                    AnimationInfo animationInfo = (AnimationInfo) item;
                    ArrayList changeAnimations = animator2.changeAnimations;
                    long duration = animator2.changeDuration;
                    RecyclerView.ViewHolder viewHolder = animationInfo.oldHolder;
                    View oldView = viewHolder == null ? null : viewHolder.itemView;
                    RecyclerView.ViewHolder viewHolder2 = animationInfo.newHolder;
                    View newView = viewHolder2 != null ? viewHolder2.itemView : null;
                    if (oldView != null) {
                        ViewPropertyAnimator oldAnimator = oldView.animate().setDuration(duration);
                        changeAnimations.add(animationInfo.oldHolder);
                        // Example: fromX 10 and toX 50 move the old view 40 pixels right.
                        oldAnimator.translationX(animationInfo.toX - animationInfo.fromX);
                        oldAnimator.translationY(animationInfo.toY - animationInfo.fromY);
                        oldAnimator.alpha(0.0f).setListener(new ChangeAnimatorListener(animator2, animationInfo, oldAnimator, oldView, 0)).start();
                    }
                    if (newView != null) {
                        ViewPropertyAnimator animate = newView.animate();
                        changeAnimations.add(animationInfo.newHolder);
                        animate.translationX(0.0f).translationY(0.0f).setDuration(duration).alpha(1.0f).setListener(new ChangeAnimatorListener(animator2, animationInfo, animate, newView, 1)).start();
                    }
                }
                // The batch is emptied and dropped from changesList only after every animation has
                // started.
                arrayList.clear();
                animator2.changesList.remove(arrayList);
                return;
            }
            // Runs the state check, then sends the client's callback with code 5 only when the
            // registry holds a key for this connection with the DEFAULT scope. Any throwable from
            // send is wrapped in ServiceException.
            case 5: {
                ConnectionHolder connectionHolder = (ConnectionHolder) first;
                connectionHolder.state.check();
                // Locks are taken connection first, then client; other code that takes both needs
                // the same order.
                synchronized (connectionHolder.lock) {
                    synchronized ((ClientHolder) second) {
                        if (((ClientHolder) second).registry.keys.contains(new ClientKey((ConnectionHolder) first, Scope.DEFAULT))) {
                            ClientHolder clientHolder = (ClientHolder) second;
                            ConnectionHolder connectionHolder2 = (ConnectionHolder) first;
                            try {
                                connectionHolder2.send(clientHolder.callback, 5);
                            } catch (Throwable th2) {
                                throw new ServiceException(th2);
                            }
                        }
                        ((ClientHolder) second).release();
                    }
                }
                return;
            }
            // When the policy asks for strict mode, the running thread gets a policy under which
            // network access on it ends the process. The policy is set on the executing thread and
            // stays set after the task. Any throwable from the task is swallowed, and logged only
            // when the tag is loggable at ERROR.
            case 6: {
                if (((Policy) second).strictMode) {
                    StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().detectNetwork().penaltyDeath().build());
                }
                try {
                    ((Runnable) first).run();
                    return;
                } catch (Throwable th3) {
                    if (Log.isLoggable("GlideExecutor", Log.ERROR)) {
                        Log.e("GlideExecutor", "Request threw uncaught throwable", th3);
                        return;
                    }
                    return;
                }
            }
            // Passes second to the consumer held in first.
            case 7: {
                ((Consumer) first).accept(second);
                return;
            }
            // Handles a connection result for the client registered under the request's key; if no
            // state is registered, nothing happens. A non-success code fails the state. On
            // success, sign-in clients fetch the remote service only when an account accessor
            // exists, using the request's scopes; other clients fetch it with no accessor and
            // their own scopes.
            case 8: {
                ConnectionResult result = (ConnectionResult) first;
                Request request = (Request) second;
                ApiClient client = (ApiClient) request.client;
                ApiState apiState = (ApiState) ((ClientManager) request.manager).clients.get((ApiKey) request.key);
                if (apiState != null) {
                    if (result.getErrorCode() != ConnectionResult.SUCCESS) {
                        apiState.onFailed(result, null);
                    } else {
                        request.connected = true;
                        if (client.requiresSignIn()) {
                            if (request.connected) {
                                AccountAccessor accountAccessor = (AccountAccessor) request.accountAccessor;
                                if (accountAccessor != null) {
                                    client.getRemoteService(accountAccessor, (Set) request.scopes);
                                }
                            }
                        } else {
                            try {
                                client.getRemoteService(null, client.getScopes());
                            } catch (SecurityException e) {
                                Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                                client.disconnect("Failed to get service from broker.");
                                apiState.onFailed(new ConnectionResult(ConnectionResult.DEVELOPER_ERROR), null);
                            }
                        }
                    }
                    return;
                }
                return;
            }
            // Blocks on the reference queue and, for each entry that was still in its references
            // set, removes it and clears it. The loop ends only when the set passed as second is
            // found empty at the top of an iteration; an interrupt is ignored and the wait
            // resumes.
            case 9: {
                while (true) {
                    ReferenceQueue referenceQueue = (ReferenceQueue) first;

                    if (((Set) second).isEmpty()) {
                        return;
                    }
                    try {
                        WeakRefEntry entry = (WeakRefEntry) referenceQueue.remove();
                        if (!entry.references.remove(entry)) {
                            continue;
                        } else {
                            entry.clear();
                        }
                    } catch (InterruptedException e) {
                    }
                }
            }
            // Notifies the listener while holding the registry's lock, so the callback cannot
            // interleave with other code that locks the same object.
            case 10: {
                Registry registry = (Registry) second;
                Feature feature = (Feature) first;
                synchronized (registry.lock) {
                    ((Broker) registry.listener).onComplete(feature);
                }
                return;
            }
            case 11: {
                finishCleanup();
                return;
            }
            // Turns the collected detection times for the aggregated event into one logged
            // statistics record per face, then removes the event so the next run starts from an
            // empty set. When the event has no entry, nothing is logged.
            default: {

                FaceMetricsAggregator faceMetricsAggregator = (FaceMetricsAggregator) first;
                DetectorEvent event = DetectorEvent.AGGREGATED_ON_DEVICE_FACE_DETECTION;
                ProviderFactory input = (ProviderFactory) second;
                HashMap map = faceMetricsAggregator.eventData;
                Multimap aggregationMap = (Multimap) map.get(event);
                if (aggregationMap != null) {
                    KeyValuesMap detectionTimes = aggregationMap.map;
                    KeySetView faces = aggregationMap.keySet;
                    // The key set view is created once and cached on the multimap for later runs.
                    if (faces == null) {
                        faces = new KeySetView(aggregationMap, detectionTimes);
                        aggregationMap.keySet = faces;
                    }
                    // One stats event per face, with percentiles over its sorted detection times.
                    for (Object faceKey : faces) {
                        Collection times = (Collection) detectionTimes.get(faceKey);
                        if (times == null) {
                            times = new ArrayList(3);
                        }
                        List timesList = (List) times;
                        // The times are copied into a fresh list, so sorting does not reorder the
                        // multimap's own list.
                        ArrayList sortBy = new ArrayList(timesList instanceof RandomAccess
                                ? new RandomAccessWrappedList(aggregationMap, faceKey, timesList, null)
                                : new WrappedList(aggregationMap, faceKey, timesList, null));
                        Collections.sort(sortBy);
                        MutableRecord record = new MutableRecord(12, false);

                        // Mean of the sorted times; for example 10, 20 and 60 give a total of 90
                        // and a mean of 30.
                        long total = 0;
                        for (Object time : sortBy) {
                            total += (Long) time;
                        }
                        // Masking with 0x7fffffffffffffff clears the sign bit so each stored value
                        // is non-negative; for example -1 becomes Long.MAX_VALUE.
                        record.primary = (total / sortBy.size()) & 0x7fffffffffffffffL;
                        record.max = FaceMetricsAggregator.percentile(sortBy, 100.0d) & 0x7fffffffffffffffL;
                        record.extra = FaceMetricsAggregator.percentile(sortBy, 75.0d) & 0x7fffffffffffffffL;
                        record.median = FaceMetricsAggregator.percentile(sortBy, 50.0d) & 0x7fffffffffffffffL;
                        record.lower = FaceMetricsAggregator.percentile(sortBy, 25.0d) & 0x7fffffffffffffffL;
                        record.min = FaceMetricsAggregator.percentile(sortBy, 0.0d) & 0x7fffffffffffffffL;
                        Stats stats = new Stats(record);
                        int recordCount = sortBy.size();
                        FaceDetector faceDetector = (FaceDetector) input.target;
                        Face face = (Face) faceKey;
                        MutableRecord record2 = new MutableRecord(14, false);
                        record2.primary = faceDetector.thick ? DetectorType.TYPE_THICK : DetectorType.TYPE_THIN;
                        StatsBuilder statsBuilder = new StatsBuilder(5);
                        // The sample count is masked the same way to a non-negative int.
                        statsBuilder.count = recordCount & 0x7fffffff;
                        statsBuilder.face = face;
                        statsBuilder.stats = stats;
                        record2.extra = new Metrics(statsBuilder);
                        LogEventBuilder logEventBuilder = new LogEventBuilder(record2, 0);
                        String label = faceMetricsAggregator.getLabel();
                        ReflectionHelper.execute(1, new LogTask(faceMetricsAggregator, logEventBuilder, event, label, 2));
                    }
                    // Removing the event after logging keeps the same times from being reported
                    // twice.
                    map.remove(event);
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Only kind 0 has a custom form: the class's simple name with the load context appended as
        // a new tail node; every other kind uses Object.toString.
        switch (this.kind) {
            case 0:
                PrefsHolder prefsHolder = new PrefsHolder(DispatchRunnable.class.getSimpleName(), 13);
                LoadContext loadContext = (LoadContext) this.second;
                DelegateProvider delegateProvider = new DelegateProvider(9, false);
                ((DelegateProvider) prefsHolder.tail).next = delegateProvider;
                prefsHolder.tail = delegateProvider;
                delegateProvider.value = loadContext;
                return prefsHolder.toString();
            default:
                break;
        }
        return super.toString();
    }
}
