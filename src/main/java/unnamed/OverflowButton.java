package unnamed;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

/** The action menu's overflow button, with the presenter it opens. */
public class OverflowButton extends AppCompatImageView {
    /**
     * Null until set; the button doesn't create its presenter.
     */
    public OverflowPresenter presenter;

    public OverflowButton(Context context) {
        super(context);
    }
}
