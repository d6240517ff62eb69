package unnamed;

/** Library-internal (datatransport): a transport context with pending events. */
public class EventContext {
}
