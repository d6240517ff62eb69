package unnamed;

import android.media.AudioManager;

/**
 * Holds the app's AudioManager once TaskRunner2 kind 13 has fetched it.
 */
public final class AudioHolder {
    /**
     * Null until it has been fetched; being static, one value serves the whole process.
     */
    public static AudioManager audioManager;
}
