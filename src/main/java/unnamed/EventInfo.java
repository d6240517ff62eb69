package unnamed;

/** Library-internal: an event handed to a listener. */
public class EventInfo {
}
