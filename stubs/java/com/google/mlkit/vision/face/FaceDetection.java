package com.google.mlkit.vision.face;

import com.google.mlkit.vision.face.internal.FaceDetectorImpl;

/**
 * Stand-in for ML Kit's face-detection entry point (com.google.mlkit:face-detection is not served
 * where this project builds): getClient returns the stand-in detector.
 */
public final class FaceDetection {
    private FaceDetection() {
    }

    public static FaceDetector getClient(FaceDetectorOptions options) {
        return new FaceDetectorImpl(options);
    }
}
