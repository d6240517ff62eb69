package unnamed;

import com.google.common.base.Strings;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public abstract class FutureUtils {
    /**
     * Accepts only futures that are already done; any other future goes to fail. Interrupts during
     * get are retried, and the interrupt flag is restored afterwards, on return or on rethrow.
     */
    public static Object getUninterruptibly(Future future) throws ExecutionException {
        if (future.isDone()) {
            boolean interrupted = false;
            Object obj;
            while (true) {
                try {
                    obj = future.get();
                    break;
                } catch (InterruptedException e) {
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
        return getUninterruptibly(future);
    }
}
