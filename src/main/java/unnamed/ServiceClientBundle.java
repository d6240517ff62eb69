package unnamed;

import android.content.Context;

/** Library-internal (GMS): a service client's context, resolver and task. */
public final class ServiceClientBundle {
    public final Context context;
    public final ContextResolver resolver;
    public final ClientTask task;

    /**
     * Stores the three parts as given; none is checked for null.
     */
    public ServiceClientBundle(Context context, ContextResolver resolver, ClientTask task) {
        this.context = context;
        this.resolver = resolver;
        this.task = task;
    }
}
