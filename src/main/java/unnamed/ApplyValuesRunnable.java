/*
 * Copies two int values onto a ValueTarget when run. It calls notifyChanged once, and only if at
 * least one of the values differed. If both already match, nothing is written or notified.
 */
package unnamed;

public final class ApplyValuesRunnable implements Runnable {

    public final ValueTarget target;
    public final int primary;
    public final int secondary;

    public ApplyValuesRunnable(ValueTarget target, int primary, int secondary) {
        this.target = target;
        this.primary = primary;
        this.secondary = secondary;
    }

    @Override
    public final void run() {
        boolean changed = false;
        if (this.target.primary != this.primary) {
            target.primary = primary;
            changed = true;
        }

        if (target.secondary != secondary) {
            target.secondary = secondary;
            changed = true;
        }

        if (changed) {
            target.notifyChanged();
        }
    }
}
