package com.google.mlkit.vision.face;

import android.graphics.PointF;

/**
 * Stand-in for ML Kit's face landmark (com.google.mlkit:face-detection is not served where this
 * project builds), with ML Kit's type values. Its constructor is the stand-in's own, so that a test
 * can build the faces the stand-in detector reports.
 */
public final class FaceLandmark {
    public static final int MOUTH_BOTTOM = 0;
    public static final int NOSE_BASE = 6;

    private final int landmarkType;
    private final PointF position;

    public FaceLandmark(int landmarkType, PointF position) {
        this.landmarkType = landmarkType;
        this.position = position;
    }

    public int getLandmarkType() {
        return landmarkType;
    }

    public PointF getPosition() {
        return position;
    }
}
