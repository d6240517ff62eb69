package unnamed;

import android.hardware.camera2.CameraDevice;

/** Library-internal (CameraX compat): holds the camera device it wraps. */
public final class CameraDeviceHolder {
    public final CameraDevice device;

    /**
     * Wraps the given device; it is neither copied nor checked.
     */
    public CameraDeviceHolder(CameraDevice device) {
        this.device = device;
    }
}
