package unnamed;

import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;

/**
 * Static helpers of library internals: a view's layer type, a fragment view's final state, the
 * "MLHandler" thread; those of the encoder registrations (firebase-encoders ObjectEncoder stubs): the
 * chain steps hand back the value they wrap, register/seal take the finished chain (nothing reads it
 * in this build), and the failure makers build the exception an encoder throws for a value.
 */
public final class ReflectionUtil {
    public static void setLayerType(View view, int layerType) {
        // Passes no Paint, so only the layer type changes.
        view.setLayerType(layerType, null);
    }

    /**
     * Applies a fragment operation's final state to its view (androidx.fragment
     * SpecialEffectsController.Operation.State.applyState, package-private there): 0 removes it
     * from its parent, 1 shows it, 2 hides it (GONE), 3 makes it INVISIBLE.
     */
    public static void applyState(View view, int state) {
        // Any state other than 0, 1 or 2, negatives included, falls to INVISIBLE.
        switch (state) {
            case 0:
                // A view with no parent, or a parent that is not a ViewGroup, stays where it is.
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

    /** Runs a task on the "MLHandler" thread. */
    public static void post(int kind, Runnable task) {
        ((Handler) TaggedHolder.getHandlerInstance().target).post(task);
    }

    public static void register(Object chain) {
    }

    public static void seal(Object chain) {
    }

    /**
     * Like every chain step here, it ignores the type or number and returns value unchanged, null
     * included, so steps can be reordered without effect.
     */
    public static Object bind(Class<?> type, Object value) {
        return value;
    }

    public static Object tag(Object value, int tag) {
        return value;
    }

    public static Object withOrder(Object value, int order) {
        return value;
    }

    public static Object node(Class<?> type, Object value) {
        return value;
    }

    public static Object step(Object value, int step) {
        return value;
    }

    public static Object typeNode(Class<?> type, Object value) {
        return value;
    }

    public static Object typeStep(Object value, int step) {
        return value;
    }

    public static Object tagType(Class<?> type, Object value) {
        return value;
    }

    public static Object tagIndex(Object value, int index) {
        return value;
    }

    public static Object findMethod(Class<?> type, Object value) {
        return value;
    }

    public static Object invoke(Object value, int index) {
        return value;
    }

    public static Object wrap(Class<?> type, Object value) {
        return value;
    }

    public static Object bindMessage(Class<?> type, Object value) {
        return value;
    }

    public static Object nestMessage(Object value, int depth) {
        return value;
    }

    public static Object wrapMessage(Class<?> type, Object value) {
        return value;
    }

    public static Object bindTarget(Class<?> type, Object value) {
        return value;
    }

    public static Object nestTarget(Object value, int depth) {
        return value;
    }

    public static Object bindMarker(Class<?> type, Object value) {
        return value;
    }

    public static Object nestMarker(Object value, int depth) {
        return value;
    }

    public static Object wrapType(Class<?> type, Object value) {
        return value;
    }

    public static Object nestType(Object value, int depth) {
        return value;
    }

    /**
     * Builds the exception without throwing it; a null value reads "Unsupported value: null".
     */
    public static RuntimeException failure(Object value) {
        return new UnsupportedOperationException("Unsupported value: " + value);
    }

    public static RuntimeException unsupportedException(Object value) {
        // Each maker below returns a fresh exception from failure, with the same message.
        return failure(value);
    }

    public static RuntimeException unsupportedOperation(Object value) {
        return failure(value);
    }

    public static RuntimeException createException(Object value) {
        return failure(value);
    }

    public static RuntimeException newError(Object value) {
        return failure(value);
    }

    /**
     * Overloads wrap(Class, Object): a call with one argument picks this one and gets an
     * exception, not the value back.
     */
    public static RuntimeException wrap(Object value) {
        return failure(value);
    }
}
