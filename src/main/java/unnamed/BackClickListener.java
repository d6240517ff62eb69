package unnamed;

import android.view.View;

import androidx.activity.ComponentActivity;

/** A toolbar back button, by kind. Kind 13: the screen (target) goes back as the system Back does. */
public final class BackClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public BackClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Every kind is handled like kind 13; target must be a ComponentActivity or the cast throws.
     */
    @Override
    public void onClick(View view) {
        ((ComponentActivity) target).getOnBackPressedDispatcher().onBackPressed();
    }
}
