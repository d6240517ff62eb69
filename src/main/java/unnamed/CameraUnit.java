package unnamed;

/**
 * Library-internal: CameraX's Camera2CameraImpl: its repeating capture session, its use-case
 * attach state, its debug log and its session update.
 */
public abstract class CameraUnit {
    public RepeatingSession repeatingSession;
    public AttachState attachState;

    /** The id under which a session's use case is attached. */
    public static String sessionId(RepeatingSession session) {
        // Class name, then hash, with no separator: class a.B with hashCode 42 gives "a.B42". Two
        // sessions of one class get different ids only if their hashes differ.
        return session.getClass().getName() + session.hashCode();
    }

    public abstract void log(String message, Throwable throwable);

    public abstract void updateSessions();

    /** The attached use cases by id (a LinkedHashMap of AttachInfo). */
    public abstract static class AttachState {
        public Object entries;

        public abstract boolean isAttached(String useCaseId);
    }
}
