package unnamed;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;

/** Draws a screen edge to edge, behind the system bars. */
public final class EdgeToEdgeHelper {
    public static void apply(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }

    /**
     * Same as apply; both turn on edge-to-edge for activity.
     */
    public static void enable(ComponentActivity activity) {
        EdgeToEdge.enable(activity);
    }
}
