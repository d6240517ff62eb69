package unnamed;

/** Library-internal: a failure while a connection sent to a service. */
public final class ServiceException extends RuntimeException {
    public ServiceException(Throwable cause) {
        // The message comes from the cause, as with RuntimeException(Throwable).
        super(cause);
    }
}
