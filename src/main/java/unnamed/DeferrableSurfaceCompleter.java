package unnamed;

import androidx.concurrent.futures.CallbackToFutureAdapter;

/**
 * <p>A {@link Attacher} which stores the given completer on the surface as its
 * termination or close completer, depending on the kind.
 */
public final class DeferrableSurfaceCompleter implements CallbackToFutureAdapter.Resolver {
    public final int kind;
    public final DeferrableSurfaceState surface;

    public DeferrableSurfaceCompleter(DeferrableSurfaceState surface, int kind) {
        this.kind = kind;
        this.surface = surface;
    }

    @Override
    public final Object attachCompleter(CallbackToFutureAdapter.Completer completer) {
        // Kind 0 stores a termination completer; every other kind stores a close completer.
        return switch(kind) {
            case 0 -> {
                // Writes under surface.lock, so other code locking the same object sees the
                // completer.
                synchronized (this.surface.lock) {
                    surface.terminationCompleter = completer;
                }
                // The returned string only labels the completer.
                yield "DeferrableSurface-termination(" + surface + ")";
            }
            default -> {
                synchronized (this.surface.lock) {
                    surface.closeCompleter = completer;
                }
                yield "DeferrableSurface-close(" + surface + ")";
            }
        };
    }
}
