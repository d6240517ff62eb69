package unnamed;

import com.google.mlkit.vision.face.FaceDetection;
import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

/** Creates ML Kit's face detector for the self-attendance camera check. */
public final class FaceDetectorFactory {

    public static FaceDetectorImpl create(FaceDetectorOptions options) {
        // The cast assumes ML Kit returns this implementation class; any other class throws
        // ClassCastException.
        return (FaceDetectorImpl) FaceDetection.getClient(options.build());
    }
}
