package unnamed;

/**
 * Library-internal: a view part that updates itself.
 */
public interface ViewUpdater {
    void update();
}
