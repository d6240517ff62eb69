/*
 * Closes an ImageProxy-backed resource through AbstractCloseable, in a mode fixed by the
 * constructor used. Mode 0 keeps a ResourceHolder weakly, registers a CloseListener and forwards
 * every close(). Mode 1 uses an AtomicBoolean, so repeated or concurrent calls reach super.close()
 * at most once.
 */
package unnamed;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;
import androidx.camera.core.ImageProxy;

public final class GuardedCloseable extends AbstractCloseable {
    public final int mode;
    public final Object guard;

    public GuardedCloseable(ImageProxy resourceOwner, ResourceHolder resourceHolder) {
        super(resourceOwner);
        this.mode = 0;
        // The weak reference does not keep the holder reachable.
        this.guard = new WeakReference(resourceHolder);
        addListener(new CloseListener(0, this));
    }

    @Override
    public void close() {
        int i = this.mode;
        Object obj = this.guard;
        switch (i) {
            case 1:
                // Closes only once
                if (!((AtomicBoolean) obj).getAndSet(true)) {
                    super.close();
                    return;
                }
                return;
            default:
                super.close();
                return;
        }
    }

    public GuardedCloseable(ImageProxy resourceOwner) {
        super(resourceOwner);
        this.mode = 1;
        this.guard = new AtomicBoolean(false);
    }
}
