package unnamed;

/** A use case's settings, used to build its session. */
public class SessionSettings {
}
