package unnamed;

/** A view's bounds as a bounds transition animates them. */
public class ViewBounds {
}
