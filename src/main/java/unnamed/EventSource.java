package unnamed;

import java.util.List;

/**
 * Library-internal (profile installer diagnostics and the like): a diagnostic, an install result,
 * readiness, and a changed item list.
 */
public interface EventSource {
    void onDiagnostic();

    /**
     * Carries the install result code and one extra argument.
     */
    void onInstallResult(int code, Object arg);

    void onReady();

    void onItemsChanged(List items);
}
