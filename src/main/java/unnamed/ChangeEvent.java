package unnamed;

/**
 * The change a ChangeListener is told about.
 */
public class ChangeEvent {
}
