package unnamed;

import android.content.Context;
import android.content.Intent;
import android.media.AudioDeviceInfo;

import java.util.List;

/**
 * Library-internal: media3's AudioCapabilities lookup. The stand-in has no capability table and
 * resolves every device to the default capabilities.
 */
public final class AudioCaps {
    public static final CapsList DEFAULT = new CapsList();

    public static CapsList resolve(Context context, Intent hdmiIntent, AudioAttrs attributes,
            AudioDeviceInfo routedDevice, List devices) {
        // All arguments are ignored; the same DEFAULT instance is returned for every device and
        // intent.
        return DEFAULT;
    }
}
