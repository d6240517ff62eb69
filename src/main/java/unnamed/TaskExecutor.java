package unnamed;

/** Library-internal: an executor of background work. */
public interface TaskExecutor {
}
