package unnamed;

/**
 * Library-internal: CameraX's camera control (Camera2CameraControlImpl): session update ids, the
 * capture result listeners it submits, and its registries of capture callbacks with their
 * executors.
 */
public abstract class CameraController {
    public CallbackRegistry callbackRegistry;
    public CallbackRegistry callbacks;

    public abstract long nextUpdateId();

    public abstract void submit(SessionUpdateWaiter waiter);
}
