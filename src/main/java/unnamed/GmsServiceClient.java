package unnamed;

/** Library-internal (GMS base client): gives its bound service. */
public interface GmsServiceClient {
    /**
     * Returns the bound service untyped; callers cast it to the interface they expect.
     */
    Object getService();
}
