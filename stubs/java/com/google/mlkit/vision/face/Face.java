package com.google.mlkit.vision.face;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for a face found by ML Kit (com.google.mlkit:face-detection is not served where this
 * project builds): the members the app reads, with ML Kit's meaning (head yaw in degrees, positive
 * when the face turns towards the right side of the image; eye-open probabilities 0..1 or null when not
 * classified; landmarks by type or null). Its constructor is the stand-in's own, so that a test
 * can build the faces the stand-in detector reports.
 */
public class Face {
    private final float headEulerAngleY;
    private final Float leftEyeOpenProbability;
    private final Float rightEyeOpenProbability;
    private final List<FaceLandmark> landmarks;

    public Face(float headEulerAngleY, Float leftEyeOpenProbability, Float rightEyeOpenProbability,
            List<FaceLandmark> landmarks) {
        this.headEulerAngleY = headEulerAngleY;
        this.leftEyeOpenProbability = leftEyeOpenProbability;
        this.rightEyeOpenProbability = rightEyeOpenProbability;
        this.landmarks = new ArrayList<>(landmarks);
    }

    public float getHeadEulerAngleY() {
        return headEulerAngleY;
    }

    public Float getLeftEyeOpenProbability() {
        return leftEyeOpenProbability;
    }

    public Float getRightEyeOpenProbability() {
        return rightEyeOpenProbability;
    }

    public FaceLandmark getLandmark(int landmarkType) {
        for (FaceLandmark landmark : landmarks) {
            if (landmark.getLandmarkType() == landmarkType) return landmark;
        }
        return null;
    }
}
