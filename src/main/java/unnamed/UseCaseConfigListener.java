package unnamed;

import androidx.camera.core.impl.UseCaseConfig;

/** Told of a use case's new configuration. */
public interface UseCaseConfigListener {
    void onConfig(UseCaseConfig useCaseConfig);
}
