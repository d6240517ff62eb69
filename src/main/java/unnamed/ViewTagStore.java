package unnamed;

import java.util.WeakHashMap;

/** The shared map of views that the screens touch before they set insets listeners. */
public final class ViewTagStore {
    public static final WeakHashMap viewMap = new WeakHashMap();
}
