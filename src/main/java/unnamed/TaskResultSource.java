package unnamed;

/** Library-internal (GMS tasks): the source that completes a task. */
public class TaskResultSource {
}
