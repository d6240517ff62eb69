package unnamed;

import java.lang.ref.WeakReference;

/**
 * Library-internal: media3's network type observer step: the monitor it reports to (held weakly)
 * and where it reads the current network type.
 */
public class NetworkStateObserver {
    /**
     * Held weakly so this observer does not keep the monitor alive.
     */
    public WeakReference ref;
    public TypeProvider provider;

    /** Gives the current network type (media3 NetworkTypeObserver). */
    public interface TypeProvider {
        int currentType();
    }
}
