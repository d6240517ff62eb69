package unnamed;

import androidx.camera.core.ImageProxy;

/** A camera image (CameraX's ImageProxy), under the name the image readers use. */
public interface ResourceOwner extends ImageProxy {
}
