package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Library-internal (play services): what a service binding binds to: an action in a package, or
 * a component.
 */
public class ServiceConfig {
    public String action;
    public String packageName;
    public ComponentName componentName;

    public Intent buildIntent(Context context) {
        // With no action the component is used and packageName is ignored.
        if (action == null) {
            return new Intent().setComponent(componentName);
        }
        // With an action, componentName is ignored.
        return new Intent(action).setPackage(packageName);
    }
}
