/*
 * Looks up the resource id that one attribute resolves to within the activity animation style, and
 * returns -1 when there is none.
 */
package unnamed;

import android.content.Context;
import android.content.res.TypedArray;

public abstract class ThemeUtils {

    public static int resolveAttrResourceId(Context context, int i) {
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(android.R.style.Animation_Activity, new int[]{i});
        int resourceId = obtainStyledAttributes.getResourceId(0, -1);
        obtainStyledAttributes.recycle();
        return resourceId;
    }
}
