package unnamed;

import android.content.Context;

/**
 * Library-internal: media3's audio output state: its context, the audio session tracker, the audio
 * capabilities receiver, and its audio parameter setter.
 */
public abstract class AudioOutput {
    /**
     * The fields are public and set from outside; each starts null.
     */
    public Context context;
    public AudioSessionTracker tracker;
    public CapabilitiesReceiver capabilitiesReceiver;

    public abstract void setAudioParameter(int trackType, int messageType, Object value);
}
