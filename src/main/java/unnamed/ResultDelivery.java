/*
 * Hands a CallbackResult to its BaseActivity's onResult; an activity that does not implement
 * ResultCallback gets nothing, and the result is dropped without any error.
 */
package unnamed;

/**
 * Library-internal: delivers a result on its activity's executor.
 */
public final class ResultDelivery implements Runnable {
    public final CallbackResult result;
    public final BaseActivity activity;

    public ResultDelivery(CallbackResult result, BaseActivity activity) {
        this.result = result;
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity instanceof ResultCallback) {
            ((ResultCallback) activity).onResult(result);
        }
    }
}
