package unnamed;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.LinkedHashMap;
import java.util.List;

/** The use cases attached to a camera, by name. */
public abstract class UseCaseAttachState {
    public final LinkedHashMap useCaseStates = new LinkedHashMap();

    public abstract void updateUseCase(String name, UseCaseConfig config, SessionConfig session, CaptureCallback stream, List captureTypes);
}
