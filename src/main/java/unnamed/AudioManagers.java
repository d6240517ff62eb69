/*
 * Fetches the audio service through the application context, so the returned manager does not hold
 * on to an activity.
 */
package unnamed;

import android.content.Context;
import android.media.AudioManager;

/**
 * Library-internal: media3's AudioManager lookup.
 */
public final class AudioManagers {
    public static AudioManager from(Context context) {
        return (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
    }
}
