package unnamed;

/** The homework sender's services (the helpers also call it HomeWorkDataSource): its executors. */
public final class ServiceHolder {
    /**
     * Every holder shares the one AppExecutors instance.
     */
    public final AppExecutors executors = AppExecutors.INSTANCE;
}
