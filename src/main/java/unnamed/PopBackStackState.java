/*
 * A back-stack operation that pops the owner's stack. For a negative index, a primary holder
 * fragment first gets to pop its own child stack, and if it popped anything the owner's stack is
 * left alone and false is returned. Otherwise owner.popState decides, using the index and flag 1.
 */
package unnamed;

import java.util.ArrayList;
import androidx.fragment.app.Fragment;

public final class PopBackStackState implements BackStackOpGenerator {

    public final Dispatcher owner;
    public final int index;

    public PopBackStackState(Dispatcher newOwner, int targetIdx) {
        this.owner = newOwner;
        this.index = targetIdx;
    }

    @Override
    public final boolean accept(ArrayList array1, ArrayList array2) {
        Dispatcher owner = this.owner;
        Fragment holder = owner.primaryHolder;
        return (holder == null || this.index >= 0 || !holder.getChildFragmentManager().popBackStackImmediate()) && owner.popState(array1, array2, this.index, 1);
    }
}
