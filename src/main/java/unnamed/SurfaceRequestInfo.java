package unnamed;

import android.util.Size;

/**
 * Library-internal: a camera surface request as a preview sees it: the resolution asked for, the
 * completer of the request, and declining it.
 */
public abstract class SurfaceRequestInfo {
    public Size resolution;
    public Callback completer;

    /**
     * decline refuses the request instead of completing it through completer.
     */
    public abstract void decline();
}
