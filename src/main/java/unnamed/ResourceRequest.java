package unnamed;

import com.bumptech.glide.util.pool.StateVerifier;

/** Library-internal (Glide): a request waiting for its resource (SingleRequest). */
public class ResourceRequest {
    public final StateVerifier stateVerifier = StateVerifier.newInstance();
    public final Object requestLock = new Object();
    public Object resource;
    public Object dataSource;

    /** Takes the loaded resource and where it came from. */
    public void onResourceReady(Object resource, Object dataSource) {
        // Sets both fields without taking requestLock or checking stateVerifier; a later call
        // replaces both.
        this.resource = resource;
        this.dataSource = dataSource;
    }
}
