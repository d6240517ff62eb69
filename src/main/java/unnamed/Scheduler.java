package unnamed;

import android.os.Handler;

import java.util.ArrayList;

/** Library-internal (appcompat cascading menu): the handler for hover work and the open menu entries. */
public final class Scheduler {
    public final Handler handler;
    /**
     * Raw ArrayList, empty at first; elements are cast by whoever reads them.
     */
    public final ArrayList entries = new ArrayList();

    public Scheduler(Handler handler) {
        this.handler = handler;
    }
}
