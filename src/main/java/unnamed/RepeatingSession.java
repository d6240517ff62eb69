package unnamed;

/**
 * Library-internal: CameraX's repeating capture session.
 */
public class RepeatingSession {
}
