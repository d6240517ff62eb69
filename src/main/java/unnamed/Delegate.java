package unnamed;

/** A player listener that events are delivered to. */
public interface Delegate {
}
