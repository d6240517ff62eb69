package unnamed;

/** Library-internal: a listener of jobs. */
public interface JobListener {
}
