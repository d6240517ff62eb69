package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

/** The result of transforming source with function, run as a listener once source is done. */
public class TransformFuture extends Task implements Runnable {
    public final TransformFunction function;
    public ListenableFuture source;

    public TransformFuture(TransformFunction function, ListenableFuture source) {
        this.function = function;
        this.source = source;
    }

    @Override
    public void run() {
    }
}
