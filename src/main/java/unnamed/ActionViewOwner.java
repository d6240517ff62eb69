package unnamed;

/** A container that holds a collapsible action view. */
public interface ActionViewOwner {
}
