/*
 * Static helpers for reading, creating, wrapping and chaining futures. The get helpers keep
 * calling get through interrupts and set the thread's interrupt flag again before they return or
 * rethrow; two of them first require the future to be done. The rest create finished futures, put
 * a pending future behind CallbackToFutureAdapter, attach a completer as a listener, or register a
 * TransformFuture as the listener of its input.
 */
package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;
import com.google.common.base.Strings;
import com.google.common.util.concurrent.ListenableFuture;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public abstract class FutureUtils {
    /**
     * Reads a done future without giving up on interrupts; if the future is not done, it reports
     * through FailureReporter.fail and returns null when that call returns.
     */
    public static Object getDoneUninterruptibly(Future future) throws ExecutionException {
        if (future.isDone()) {
            boolean interrupted = false;
            Object obj;
            while (true) {
                try {
                    obj = future.get();
                    break;
                } catch (InterruptedException e) {
                    // The interrupt is only recorded and get is tried again; the flag is set back
                    // on the thread before the method exits.
                    interrupted = true;
                } catch (Throwable error) {
                    if (interrupted) {
                        Thread.currentThread().interrupt();
                    }
                    throw error;
                }
            }
            if (interrupted) {
                Thread.currentThread().interrupt();
            }
            return obj;
        }
        FailureReporter.fail(Strings.lenientFormat("Future was expected to be done: %s", future));
        return null;

    }

    /** The result of a future that is done (an interrupt while getting it is kept for later). */
    public static Object getResult(Future future) throws ExecutionException {
        return getDoneUninterruptibly(future);
    }

    public static Object getDone(Future future) throws ExecutionException {
        boolean done = future.isDone();
        // The done check comes before getUninterruptibly, so a pending future goes to
        // Checks.checkState with its text in the message.
        Checks.checkState("Future was expected to be done, " + future, done);
        return getUninterruptibly(future);
    }

    public static Object getUninterruptibly(Future future) throws ExecutionException {
        boolean interrupted = false;
        while (true) {
            try {
                Object obj = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return obj;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    /**
     * A null value maps to the shared DoneFuture.NULL_FUTURE; any other value gets a new
     * DoneFuture.
     */
    public static DoneFuture immediate(Object value) {
        if (value == null) {
            return DoneFuture.NULL_FUTURE;
        }
        DoneFuture future = new DoneFuture(0, value);
        return future;
    }

    public static ListenableFuture nonCancellable(ListenableFuture future) {
        // getClass forces a NullPointerException for a null future.
        future.getClass();

        if (future.isDone()) {
            // An already completed future is returned as is.
            return future;
        }
        return CallbackToFutureAdapter.getFuture(new FutureResolver(future, 1));
    }

    public static void addCallback(
            boolean propagateCancellation,
            ListenableFuture future, CallbackToFutureAdapter.Completer callback, DirectExecutor executor) {
        future.getClass();
        callback.getClass();
        executor.getClass();

        CallbackAdapter asyncCallable = new
                CallbackAdapter(callback, 1);

        // When future completes, executor runs a TaskRunnable built from future and the
        // CallbackAdapter that wraps callback.
        future.addListener(new TaskRunnable(future, asyncCallable, 0) , executor);
        // Only when propagateCancellation is set is an IndexedRunnable over future registered as
        // the completer's cancellation listener, run on the direct executor.
        if (propagateCancellation) {
            var callable = new IndexedRunnable(11,future);
            DirectExecutor directExecutor = DirectExecutor.getInstance();
            callback.addCancellationListener(callable, directExecutor);

        }

    }

    public static TransformFuture transform(
            ListenableFuture future,
            TransformFunction function,
            Executor executor) {
        // output is both returned and added as a listener of future, so it runs on executor once
        // future completes.
        TransformFuture output = new TransformFuture(function, future);
        future.addListener(output, executor);
        return output;
    }
}
