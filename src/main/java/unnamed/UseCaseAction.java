/*
 * Applies one use case change to a camera controller on whatever thread runs it, with the kind
 * code choosing activation, reset or plain update. Each path logs the change, writes the name,
 * configs, callback and list into the controller's attach state, then recomputes the session
 * config. Reset also rebuilds the capture session before that recomputation.
 */
package unnamed;

import androidx.camera.core.impl.SessionConfig;
import androidx.camera.core.impl.UseCaseConfig;

import java.util.LinkedHashMap;
import java.util.List;

public final class UseCaseAction implements Runnable {
    /**
     * 0 activates, 1 resets, and any other value updates.
     */
    public final int kind;
    public final CameraController controller;
    public final String useCaseName;
    public final UseCaseConfig config;
    public final SessionConfig session;
    public final CaptureCallback callback;
    public final List useCases;

    public UseCaseAction(CameraController cameraController, String str, UseCaseConfig useCaseConfig, SessionConfig sessionConfig, CaptureCallback captureCallback, List list, int kind) {
        this.kind = kind;
        this.controller = cameraController;
        this.useCaseName = str;
        this.config = useCaseConfig;
        this.session = sessionConfig;
        this.callback = captureCallback;
        this.useCases = list;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraController cameraController = this.controller;
                String str = this.useCaseName;
                UseCaseConfig useCaseConfig = this.config;
                SessionConfig sessionConfig = this.session;
                CaptureCallback captureCallback = this.callback;
                List list = this.useCases;
                cameraController.debugLog("Use case " + str + " ACTIVE", null);
                LinkedHashMap linkedHashMap = cameraController.attachState.useCaseStates;
                // A use case seen for the first time gets a new state entry, so activation works
                // even without an earlier attach.
                UseCaseState useCaseState = (UseCaseState) linkedHashMap.get(str);
                if (useCaseState == null) {
                    useCaseState = new UseCaseState(useCaseConfig, sessionConfig, captureCallback, list);
                    linkedHashMap.put(str, useCaseState);
                }
                useCaseState.active = true;
                // Runs after the state is marked active, so an existing entry also gets the latest
                // configs.
                cameraController.attachState.updateUseCase(str, useCaseConfig, sessionConfig, captureCallback, list);
                cameraController.updateSessionConfig();
                return;
            case 1:
                CameraController cameraController2 = this.controller;
                String str2 = this.useCaseName;
                UseCaseConfig useCaseConfig2 = this.config;
                SessionConfig sessionConfig2 = this.session;
                CaptureCallback captureCallback2 = this.callback;
                List list2 = this.useCases;
                cameraController2.debugLog("Use case " + str2 + " RESET", null);
                cameraController2.attachState.updateUseCase(str2, useCaseConfig2, sessionConfig2, captureCallback2, list2);
                // The session is cleared and reset before the config is recomputed, so the new
                // config applies to a fresh session.
                cameraController2.clearSession();
                cameraController2.resetSession();
                cameraController2.updateSessionConfig();
                // A new session is opened only when the controller's state equals 9; in any other
                // state the reset ends here.
                if (cameraController2.state == 9) {
                    cameraController2.openSession();
                    return;
                }
                return;
            default:
                CameraController cameraController3 = this.controller;
                String str3 = this.useCaseName;
                UseCaseConfig useCaseConfig3 = this.config;
                SessionConfig sessionConfig3 = this.session;
                CaptureCallback captureCallback3 = this.callback;
                List list3 = this.useCases;
                cameraController3.debugLog("Use case " + str3 + " UPDATED", null);
                // An update changes the stored configs and recomputes the session config without
                // touching the open session.
                cameraController3.attachState.updateUseCase(str3, useCaseConfig3, sessionConfig3, captureCallback3, list3);
                cameraController3.updateSessionConfig();
                return;
        }
    }
}
