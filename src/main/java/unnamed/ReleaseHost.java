package unnamed;

/** Library-internal (media3 DRM): holds a handle to release. */
public final class ReleaseHost {
    public final Handle handle;

    public ReleaseHost(Handle handle) {
        // The handle is kept as given; a null one is not rejected.
        this.handle = handle;
    }

    /** What can be released. */
    public interface Handle {
        void release();
    }
}
