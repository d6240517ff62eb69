package com.google.mlkit.vision.face.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.mlkit.vision.common.InputImage;
import com.google.mlkit.vision.face.Face;
import com.google.mlkit.vision.face.FaceDetector;
import com.google.mlkit.vision.face.FaceDetectorOptions;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Stand-in for ML Kit's face detector (com.google.mlkit:face-detection is not served where this
 * project builds). It looks at no pixels: each process call reports the next list of faces a test
 * handed over with handFaces, in order, and no face when none is waiting. A closed detector fails
 * its tasks, as ML Kit's does.
 */
public class FaceDetectorImpl implements FaceDetector {
    private static final ConcurrentLinkedQueue<List<Face>> HANDED = new ConcurrentLinkedQueue<>();

    public final FaceDetectorOptions options;
    private volatile boolean closed;

    public FaceDetectorImpl(FaceDetectorOptions options) {
        this.options = options;
    }

    /** Stand-in hook: the faces that one later process call reports (one list per call). */
    public static void handFaces(List<Face> faces) {
        HANDED.add(faces);
    }

    /** Stand-in hook: drops faces handed over but not reported yet. */
    public static void clearHandedFaces() {
        HANDED.clear();
    }

    @Override
    public Task<List<Face>> process(InputImage image) {
        if (closed) return Tasks.forException(new IllegalStateException("This detector is already closed!"));
        List<Face> faces = HANDED.poll();
        return Tasks.forResult(faces == null ? Collections.<Face>emptyList() : faces);
    }

    @Override
    public void close() {
        closed = true;
    }
}
