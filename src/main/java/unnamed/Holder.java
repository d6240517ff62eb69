package unnamed;

import android.content.Context;

import androidx.fragment.app.Fragment;

/** androidx's Fragment, under the name the app's fragments extend. */
public class Holder extends Fragment {
    /** Whether the fragment is added to its activity (isAdded). */
    public final boolean isAttached() {
        return isAdded();
    }

    /** The host activity, an app screen (requireActivity). */
    public final BaseActivity requireBaseActivity() {
        return (BaseActivity) requireActivity();
    }

    /** The host's context, or null once detached (getContext). */
    public final Context getHostContext() {
        return getContext();
    }
}
