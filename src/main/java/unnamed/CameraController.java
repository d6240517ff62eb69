package unnamed;

/**
 * A camera (CameraX's Camera2CameraImpl): its state, its attached use cases and its capture
 * session.
 */
public abstract class CameraController {
    public int state;
    public UseCaseAttachState attachState;

    public abstract void debugLog(String message, Throwable throwable);

    public abstract void updateSessionConfig();

    public abstract void clearSession();

    public abstract void resetSession();

    public abstract void openSession();
}
