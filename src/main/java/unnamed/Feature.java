package unnamed;

/** Library-internal (ML Kit): the pending result of a task. */
public class Feature {
}
