package unnamed;

/** An event of a camera session. */
public class SessionEvent {
}
