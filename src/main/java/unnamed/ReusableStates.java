/*
 * Static holder for a shared enabled flag, an application context and a REUSABLE_CLAIMED marker;
 * the flag and the context start as null.
 */
package unnamed;

import android.content.Context;

public abstract class ReusableStates {

    public static Boolean enabledFlag;
    public static final NamedMarker reusableClaimed;
    static {
        new NamedMarker("UNDEFINED", 4);
        reusableClaimed = new NamedMarker("REUSABLE_CLAIMED", 4);
    }


    public static Context appContext;
}
