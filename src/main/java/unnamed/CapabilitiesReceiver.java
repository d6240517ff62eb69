package unnamed;

import android.content.Context;
import android.media.AudioDeviceInfo;

import java.util.List;

/**
 * Library-internal: media3's AudioCapabilitiesReceiver: its context, the audio attributes and the
 * routed device it resolves capabilities for, the connected devices, and the update step.
 */
public abstract class CapabilitiesReceiver {
    public Context context;
    public AudioAttrs attributes;
    public AudioDeviceInfo routedDevice;

    public abstract List currentDevices();

    /**
     * Receives the capabilities resolved for the attributes and routed device above.
     */
    public abstract void update(CapsList capabilities);
}
