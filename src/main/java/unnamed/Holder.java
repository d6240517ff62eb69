package unnamed;

import androidx.fragment.app.Fragment;

/** androidx's Fragment, under the name the app's fragments extend. */
public class Holder extends Fragment {
}
