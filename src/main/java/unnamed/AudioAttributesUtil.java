/*
 * Two helpers set the spatialization fields on an AudioAttributes.Builder; both builder methods
 * need Android API level 32 or higher.
 */
package unnamed;

import android.media.AudioAttributes;

public abstract class AudioAttributesUtil {
    public static void disableSpatialization(AudioAttributes.Builder builder) {
        builder.setIsContentSpatialized(false);
    }

    public static void setDefaultSpatializationBehavior(AudioAttributes.Builder builder) {
        builder.setSpatializationBehavior(AudioAttributes.SPATIALIZATION_BEHAVIOR_AUTO);
    }
}
