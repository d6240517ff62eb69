/*
 * Runnable whose kind picks one of two actions on a transition entry. Kind 0 applies the entry's
 * state to its view while the owner still has the entry pending; any other kind removes the entry
 * from both the owner's pending and finished collections.
 */
package unnamed;

import android.view.View;

public final class DeferredTask implements Runnable {
    public final int kind;
    public final TransitionOwner owner;
    public final TransitionEntry entry;

    public DeferredTask(TransitionOwner transitionOwner, TransitionEntry transitionEntry, int i) {
        this.kind = i;
        this.owner = transitionOwner;
        this.entry = transitionEntry;
    }

    @Override
    public final void run() {
        int i = this.kind;
        TransitionEntry transitionEntry = this.entry;
        TransitionOwner transitionOwner = this.owner;
        switch (i) {
            case 0:
                // An entry no longer pending, for example one already removed by a task of another
                // kind, is left untouched.
                if (transitionOwner.pending.contains(transitionEntry)) {
                    int i2 = transitionEntry.state;
                    View view = transitionEntry.holder.getView();
                    // Null check on the view before its visibility is applied.
                    view.getClass();
                    ReflectionHelper.applyVisibility(view, i2);
                    return;
                }
                return;
            default:
                transitionOwner.pending.remove(transitionEntry);
                transitionOwner.finished.remove(transitionEntry);
                return;
        }
    }
}
