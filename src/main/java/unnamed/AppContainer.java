package unnamed;

/**
 * The app-wide container held by AppGlobals; it has no members yet.
 */
public class AppContainer {
}
