package unnamed;

/**
 * Library-internal: CameraX's camera control (Camera2CameraControlImpl): session update ids, the
 * capture result listeners it submits, and its registries of capture callbacks with their
 * executors; and the camera (Camera2CameraImpl): its state, its attached use cases and its capture
 * session.
 */
public abstract class CameraController {
    /**
     * The control's capture callbacks and their executors, kept apart from callbacks below.
     */
    public CallbackRegistry callbackRegistry;
    public CallbackRegistry callbacks;

    public abstract long nextUpdateId();

    public abstract void submit(SessionUpdateWaiter waiter);

    /**
     * From here on, the fields and methods belong to the camera, not to its control.
     */
    public int state;
    public UseCaseAttachState attachState;

    public abstract void debugLog(String message, Throwable throwable);

    public abstract void updateSessionConfig();

    public abstract void clearSession();

    public abstract void resetSession();

    public abstract void openSession();
}
