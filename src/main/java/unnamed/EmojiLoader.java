package unnamed;

import android.content.Context;

/**
 * Library-internal: emoji2's font-request metadata loader (FontRequestEmojiCompatConfig's loader):
 * its lock, its context, the callback that gets the loaded metadata, and the font fetch and
 * release steps (TaskRunner kind 8).
 */
public abstract class EmojiLoader {
    /**
     * Final, so every thread locks on the same object for this loader's state.
     */
    public final Object lock = new Object();
    public Context context;
    public InitCallback callback;

    public abstract FontRequestResult fetchFonts();

    public abstract void release();
}
