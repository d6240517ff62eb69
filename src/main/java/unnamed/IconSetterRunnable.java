/*
 * A Runnable that sets a stored Drawable as a MaterialButton's icon when run.
 */
package unnamed;

import android.graphics.drawable.Drawable;

import com.google.android.material.button.MaterialButton;

public final class IconSetterRunnable implements Runnable {

    public final int mode;
    public final MaterialButton button;
    public final Drawable icon;

    public IconSetterRunnable(MaterialButton button, Drawable iconDrawable, int i) {
        this.mode = i;
        this.button = button;
        this.icon = iconDrawable;
    }

    @Override
    public void run() {
        // Both branches call setIcon the same way, so mode never changes the result.
        switch (mode) {
            case 0:
                button.setIcon(icon);
                break;
            default:
                button.setIcon(icon);
                break;
        }
    }
}
