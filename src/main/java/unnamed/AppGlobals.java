package unnamed;

/**
 * The app-wide container the installer steps read (TaskRunner2 kind 10); nothing sets it yet.
 */
public final class AppGlobals {
    public static AppContainer container;
}
