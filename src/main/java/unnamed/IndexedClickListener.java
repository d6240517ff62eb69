package unnamed;

import android.app.Dialog;
import android.view.View;

/** A click listener whose action depends on kind. Kind 12: a section tile shows its sheet (target). */
public final class IndexedClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public IndexedClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            // Kind 12 needs the target to be a Dialog. Every other kind ignores the click.
            case 12:
                ((Dialog) target).show();
                break;
            default:
                break;
        }
    }
}
