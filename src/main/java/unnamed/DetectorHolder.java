package unnamed;

/** Library-internal (ML Kit): the source of a task result, holding the result it completes. */
public final class DetectorHolder {
    /**
     * Final and created here, so result and task are never null.
     */
    public final Feature result = new Feature();

    /** The task completed once the detector is closed. */
    public final PendingTask task = new PendingTask();
}
