package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

/** Library-internal static helpers: post(kind, task) runs a task on the "MLHandler" thread. */
public final class ReflectionUtil {
    /**
     * Applies a fragment operation's final state to its view (androidx.fragment
     * SpecialEffectsController.Operation.State.applyState, package-private there): 0 removes it
     * from its parent, 1 shows it, 2 hides it (GONE), 3 makes it INVISIBLE.
     */
    public static void applyState(View view, int state) {
        switch (state) {
            case 0:
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                break;
            case 1:
                view.setVisibility(View.VISIBLE);
                break;
            case 2:
                view.setVisibility(View.GONE);
                break;
            default:
                view.setVisibility(View.INVISIBLE);
                break;
        }
    }


    public static void post(int kind, Runnable task) {
        ((Handler) TaggedHolder.getHandlerInstance().target).post(task);
    }
}
