package unnamed;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import cynetro.teacherapp.thholychildacademy.R;

/**
 * View binding of the shared toolbar include (layout toolbar.xml): the back button, the title and
 * the menu button on the right.
 */
public final class ToolbarBinding {
    public final View rootView;
    public final ImageButton backButton;
    public final ImageButton menuButton;
    public final TextView toolbarTitle;

    /**
     * Views are all non-null when the binding is built through bind.
     */
    public ToolbarBinding(View rootView, ImageButton backButton, ImageButton menuButton, TextView toolbarTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.toolbarTitle = toolbarTitle;
    }

    /** Binds the include's root; a missing view fails as a generated binding does. */
    public static ToolbarBinding bind(View view) {
        // id always holds the view being looked up, so the failure names the first one missing.
        int id = R.id.backButton;
        ImageButton backButton = view.findViewById(id);
        if (backButton != null) {
            id = R.id.menuButton;
            ImageButton menuButton = view.findViewById(id);
            if (menuButton != null) {
                id = R.id.toolbarTitle;
                TextView toolbarTitle = view.findViewById(id);
                if (toolbarTitle != null) {
                    return new ToolbarBinding(view, backButton, menuButton, toolbarTitle);
                }
            }
        }
        // The message uses the resource name of the missing id. bind returns null only if
        // IndexChecks.fail returns.
        IndexChecks.fail("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
        return null;
    }
}
