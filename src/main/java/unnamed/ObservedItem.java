package unnamed;

/** One observer that a registry refreshes. */
public class ObservedItem {
}
