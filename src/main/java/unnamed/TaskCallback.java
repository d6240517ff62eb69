package unnamed;

/** Library-internal (datatransport): a callback part of a TaskConfig; nothing calls it. */
public interface TaskCallback {
}
