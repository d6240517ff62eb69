package unnamed;

/** Library-internal (play services tasks): a task that ends with a result or an exception. */
public class PendingTask {
    /**
     * Guards exception and result; every write and getResult hold it, so readers see the latest
     * value.
     */
    public final Object lock = new Object();
    public Exception exception;
    public Object result;

    /**
     * Setting one doesn't clear the other.
     */
    public void setException(Exception exception) {
        synchronized (lock) {
            this.exception = exception;
        }
    }

    public void setResult(Object result) {
        synchronized (lock) {
            this.result = result;
        }
    }

    public Object getResult() {
        synchronized (lock) {
            return result;
        }
    }
}
