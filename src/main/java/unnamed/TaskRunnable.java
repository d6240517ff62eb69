/*
 * Runs one of several small deliveries, chosen by kind: passing a finished future's outcome to a
 * FutureCallback, handing a loaded typeface to a font callback, filling a deferred provider once,
 * delivering a ready resource to a waiting request, finishing a scheduler job, finishing a sign-in
 * response, running a callable into a pending task, notifying task listeners, or running a task
 * serially. The constructors decide which object goes into first and which into second, and every
 * case casts them to the types it expects. A wrong pairing of kind and objects therefore fails
 * with a ClassCastException inside run().
 */
package unnamed;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.graphics.Typeface;
import android.os.IBinder;
import android.os.IInterface;
import android.util.Log;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import com.bumptech.glide.util.Executors;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.material.behavior.SwipeDismissBehavior;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.mlkit.common.MlKitException;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicReference;

public final class TaskRunnable implements Runnable {
    // Selects which of the bundled tasks run() performs.
    public final int kind;
    /**
     * The meaning of first and second depends on kind, and the three-argument constructor stores
     * its arguments in the opposite order to the four-argument one.
     */
    public final Object first;
    public final Object second;

    /**
     * Stores o as first and object as second; flag is ignored.
     */
    public TaskRunnable(Object o, Object object, int kind, boolean flag) {
        this.kind = kind;
        this.first = o;
        this.second = object;
    }

    @Override
    public final void run() {
        int type = this.kind;
        switch (type) {
            case 0: {
                FutureCallback callback = (FutureCallback) this.first;
                Object value;
                try {
                    // Guava's getDone throws an IllegalStateException for an unfinished future and
                    // a CancellationException for a cancelled one, and the RuntimeException catch
                    // below routes both to onFailure.
                    value = Futures.getDone((Future) this.second);
                } catch (ExecutionException executionException) {
                    Throwable cause = executionException.getCause();
                    // An ExecutionException without a cause is reported as itself, so onFailure
                    // always gets a non-null throwable.
                    if (cause == null) {
                        callback.onFailure(executionException);
                        return;
                    }
                    callback.onFailure(cause);
                    return;
                } catch (Error | RuntimeException runtimeException) {
                    callback.onFailure(runtimeException);
                    return;
                }
                // onSuccess is called outside the try, so an exception thrown by the callback
                // propagates instead of being reported to onFailure.
                callback.onSuccess(value);
                return;
            }
            case 1: {
                FontLoadRequest request = (FontLoadRequest) this.second;
                Typeface typeface = (Typeface) this.first;
                ResourcesCompat.FontCallback listener = (ResourcesCompat.FontCallback) request.listener;
                // With no listener registered, the typeface is dropped.
                if (listener != null) {
                    listener.onFontRetrieved(typeface);
                }
                return;
            }
            case 2: {
                DeferredProvider provider = (DeferredProvider) this.second;
                ValueProvider value = (ValueProvider) this.first;
                // The EMPTY sentinel marks a provider that has not been filled yet, so a second
                // provide call reports a failure instead of replacing the value.
                if (provider.delegate == DeferredProviders.EMPTY) {
                    java.util.function.Consumer<ValueProvider> waiting;
                    // Taking and clearing the waiting handler in the same locked step as setting
                    // the delegate hands the value to that handler at most once.
                    synchronized (provider) {
                        waiting = provider.handler;
                        provider.handler = null;
                        provider.delegate = value;
                    }
                    // The handler runs after the lock is released, so it never runs while holding
                    // the provider's monitor.
                    if (waiting != null) waiting.accept(value);
                } else {
                    FailureReporter.fail("provide() can be called only once.");
                }
                return;
            }
            case 3: {
                ResourceRequest request = (ResourceRequest) this.second;
                // Throws before any lock is taken if the request has already been recycled.
                request.stateVerifier.throwIfRecycled();
                synchronized (request.requestLock) {
                    LoadJob job = (LoadJob) this.first;
                    synchronized (job) {
                        // Delivery happens only while an entry for this request with the direct
                        // executor is still among the job's callbacks. The resource is acquired
                        // before it is handed over, and the request is then removed so it is not
                        // delivered twice.
                        if (job.callbacks.entries.contains(new CallbackEntry(request, Executors.directExecutor()))) {
                            job.resource.acquire();
                            try {
                                request.onResourceReady(job.resource, job.dataSource);
                            } catch (Throwable e) {
                                // A failure in the request's own handler is wrapped in
                                // CallbackException and escapes run().
                                throw new CallbackException(e);
                            }
                            job.removeCallback(request);
                        }
                        // Runs whether or not the request was delivered, so the job's pending
                        // count drops once for every posted runnable.
                        job.decrementPendingCallbacks();
                    }
                }
                return;
            }
            case 4: {
                JobService service = (JobInfoSchedulerService) this.second;
                JobParameters parameters = (JobParameters) this.first;
                // Passing false to jobFinished tells the system not to reschedule the job.
                service.jobFinished(parameters, false);
                return;
            }
            case 5: {
                DragHelper dragHelper = null; // SwipeDismissBehavior keeps its ViewDragHelper package-private
                if (dragHelper != null && dragHelper.continueSettling()) {
                    ((View) this.second).postOnAnimation(this);
                }
                return;
            }
            case 6: {
                SignInCoordinator coordinator = (SignInCoordinator) this.first;
                SignInResponse response = (SignInResponse) this.second;
                ConnectionResult result = response.connectionResult;
                // Error code 0 is ConnectionResult.SUCCESS. Any other code fails sign-in with that
                // result.
                if (result.getErrorCode() == 0) {
                    AccountResolution resolution = response.accountResolution;
                    Preconditions.checkNotNull(resolution);
                    ConnectionResult resolveResult = resolution.connectionResult;
                    // Sign-in itself succeeded but resolving the account did not, so the resolve
                    // result is reported as the failure.
                    if (resolveResult.getErrorCode() != 0) {
                        String s = String.valueOf(resolveResult);
                        Exception e = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(s), e);
                        coordinator.callbacks.onSignInFailed(resolveResult);
                        coordinator.signInClient.disconnect();
                        return;
                    }
                    SignInCallbacks callbacks = coordinator.callbacks;
                    IBinder binder = resolution.accessorBinder;
                    AccountAccessor accountAccessor = null;
                    if (binder != null) {
                        // queryLocalInterface returns a same-process implementation when there is
                        // one. Otherwise calls go through a proxy over the binder.
                        IInterface localInterface = binder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                        if (localInterface instanceof AccountAccessor) {
                            accountAccessor = (AccountAccessor) localInterface;
                        } else {
                            accountAccessor = new RemoteInterfaceProxy(binder, "com.google.android.gms.common.internal.IAccountAccessor", 1);
                        }
                    }
                    Set scopes = coordinator.scopes;
                    // Both the accessor and the scopes are required. If either is missing, sign-in
                    // fails with a new ConnectionResult.
                    if (accountAccessor != null && scopes != null) {
                        callbacks.accountAccessor = accountAccessor;
                        callbacks.scopes = scopes;
                        // The accessor and scopes are always stored, but the remote service is
                        // fetched now only if the client is already connected.
                        if (callbacks.connected) {
                            ((ApiClient) callbacks.client).getRemoteService(accountAccessor, scopes);
                        }
                    } else {
                        Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                        callbacks.onSignInFailed(new ConnectionResult(4));
                    }
                } else {
                    coordinator.callbacks.onSignInFailed(result);
                }
                // Every path that gets here disconnects the sign-in client, and so does the early
                // return above.
                coordinator.signInClient.disconnect();
                return;
            }
            case 7: {
                Callable callable = (Callable) this.second;
                PendingTask task = ((TaskSource) this.first).task;
                Object result;
                try {
                    // An MlKitException from the callable passes through unchanged, while any
                    // other Exception is wrapped with code 13 and the original as its cause.
                    result = callable.call();
                } catch (MlKitException taskException) {
                    task.setException(taskException);
                    return;
                } catch (Exception exception) {
                    task.setException(new MlKitException("Internal error has occurred when executing ML Kit tasks", 13, exception));
                    return;
                }
                // The result is set only when call() returns normally, so the task is completed
                // exactly once on each path.
                task.setResult(result);
                return;
            }
            case 8:
                this.deliverResult();
                return;
            case 9:
                // The success listener runs while holding the entry's lock, and it reads the
                // task's result at that moment.
                synchronized (((TaskListenerEntry) this.first).lock) {
                    ((OnSuccessListener) ((TaskListenerEntry) this.first).listener).onSuccess(((PendingTask) this.second).getResult());
                }
                return;
            default: {
                SerialTaskRunner runner = (SerialTaskRunner) this.second;
                AtomicReference atomicReference = runner.runningThread;
                // getAndSet returns the previous owner. Null means no task is running, so this
                // thread claims the runner; otherwise this is a reentrant run and is reported as
                // an error.
                if (atomicReference.getAndSet(Thread.currentThread()) == null) {
                    Runnable task = (Runnable) this.first;
                    try {
                        task.run();
                    } catch (Throwable error) {
                        // If the task throws, the runner is still released and the next task
                        // scheduled. A failure while doing so is attached as suppressed, and the
                        // original error is rethrown.
                        try {
                            atomicReference.set(null);
                            runner.scheduleNext();
                        } catch (Throwable suppressed) {
                            error.addSuppressed(suppressed);
                        }
                        throw error;
                    }
                    // On normal completion the runner is released before the next task is
                    // scheduled.
                    atomicReference.set(null);
                    runner.scheduleNext();
                } else {
                    ExecutionErrors.reentrantExecution();
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        // Only kind 0 gets a custom description, which names the callback. Every other kind uses
        // Object's default.
        final int type = this.kind;
        if (type == 0) {
            StringBuilder stringBuilder = new StringBuilder(TaskRunnable.class.getSimpleName());
            stringBuilder.append(",");
            FutureCallback callback = (FutureCallback) this.first;
            stringBuilder.append(callback);
            return stringBuilder.toString();
        }
        return super.toString();
    }

    /**
     * Always builds a kind-5 runnable with the behavior as first and the view as second; flag is
     * ignored.
     */
    public TaskRunnable(SwipeDismissBehavior object, View view, boolean flag) {
        this.kind = 5;
        this.first = object;
        this.second = view;
    }

    /**
     * Unlike the four-argument constructor, o becomes second and object becomes first.
     */
    public TaskRunnable(Object o, Object object, int kind) {
        this.kind = kind;
        this.second = o;
        this.first = object;
    }

    /**
     * Reads the task's exception under the task's lock and passes it to the failure listener while
     * holding the entry's lock. checkNotNull rejects a task that has no exception recorded.
     */
    private final void deliverResult() {
        TaskListenerEntry entry = (TaskListenerEntry) this.first;
        synchronized (entry.lock) {
            OnFailureListener listener = (OnFailureListener) entry.listener;
            PendingTask task = (PendingTask) this.second;
            Exception exception;
            synchronized (task.lock) {
                exception = task.exception;
            }
            Preconditions.checkNotNull(exception);
            listener.onFailure(exception);
        }
    }
}
