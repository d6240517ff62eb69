package unnamed;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.Preview;
import androidx.camera.lifecycle.ProcessCameraProvider;

/**
 * One self-attendance capture's camera: the preview and frame-analysis use cases bound to the
 * front camera, and the analyzer that walks the challenge. stop() unbinds them (main thread); it
 * may be called again.
 */
public final class CaptureSession {
    public final ProcessCameraProvider provider;
    public final Preview preview;
    public final ImageAnalysis analysis;
    public final FaceChallengeAnalyzer analyzer;

    public CaptureSession(ProcessCameraProvider provider, Preview preview, ImageAnalysis analysis,
            FaceChallengeAnalyzer analyzer) {
        this.provider = provider;
        this.preview = preview;
        this.analysis = analysis;
        this.analyzer = analyzer;
    }

    /**
     * The analyzer is cleared before unbinding, so no further frames reach it. May be called
     * again, as the class says.
     */
    public void stop() {
        analysis.clearAnalyzer();
        // Only these two use cases are unbound; any others on the provider stay bound.
        provider.unbind(preview, analysis);
    }

    /** The "Take selfie" tap: the next frame with a good face completes the selfie step. */
    public void requestSelfie() {
        // The caller has already disabled the button, so the flag is set once per tap.
        analyzer.selfieRequested = true;
    }
}
