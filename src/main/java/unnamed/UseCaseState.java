package unnamed;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.List;

/** What a camera knows of one attached use case, and whether it is active. */
public final class UseCaseState {
    public final UseCaseConfig config;
    public final SessionConfig session;
    public final CaptureCallback stream;
    public final List captureTypes;
    public boolean active;

    public UseCaseState(UseCaseConfig config, SessionConfig session, CaptureCallback stream, List captureTypes) {
        this.config = config;
        this.session = session;
        this.stream = stream;
        this.captureTypes = captureTypes;
    }
}
