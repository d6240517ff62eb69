package unnamed;

/** Library-internal (datatransport): a part a TaskConfig is made from; nothing calls it. */
public interface TaskListener {
}
