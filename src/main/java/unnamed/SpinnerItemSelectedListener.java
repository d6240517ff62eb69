package unnamed;

import android.view.View;
import android.widget.AdapterView;

import java.util.function.IntConsumer;

/**
 * Spinner selection listener, by kind. Kind 2 hands the chosen position to its target (an
 * IntConsumer such as the marks screen's MarksEntryCallback).
 */
public final class SpinnerItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object target;

    public SpinnerItemSelectedListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // Other kinds ignore selections. For kind 2 the target must be an IntConsumer, or the cast
        // throws ClassCastException.
        if (kind == 2) {
            ((IntConsumer) target).accept(position);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
