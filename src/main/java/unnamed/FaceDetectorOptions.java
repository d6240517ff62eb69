package unnamed;

/**
 * The face-detector settings of the self-attendance camera check: fast mode, eye-open
 * classification (for the open, closed and blink steps), all landmarks (nose and mouth must be
 * uncovered) and faces of at least a quarter of the frame's width.
 */
public final class FaceDetectorOptions {
    /**
     * Fast mode favours speed per frame over accuracy.
     */
    public final int performanceMode = com.google.mlkit.vision.face.FaceDetectorOptions.PERFORMANCE_MODE_FAST;
    /**
     * Without classification the eye probabilities are null, so no face would count as uncovered.
     */
    public final int classificationMode = com.google.mlkit.vision.face.FaceDetectorOptions.CLASSIFICATION_MODE_ALL;
    public final int landmarkMode = com.google.mlkit.vision.face.FaceDetectorOptions.LANDMARK_MODE_ALL;
    /**
     * This is a fraction of the image width. In a 480-wide frame, faces narrower than 120 pixels
     * are not reported.
     */
    public final float minFaceSize = 0.25f;

    /** These settings as ML Kit's options. */
    public com.google.mlkit.vision.face.FaceDetectorOptions build() {
        return new com.google.mlkit.vision.face.FaceDetectorOptions.Builder()
                .setPerformanceMode(performanceMode)
                .setClassificationMode(classificationMode)
                .setLandmarkMode(landmarkMode)
                .setMinFaceSize(minFaceSize)
                .build();
    }
}
