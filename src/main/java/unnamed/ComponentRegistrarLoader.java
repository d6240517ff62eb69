/*
 * Plays several roles, with type choosing which one build uses. As a loader factory it builds a
 * resource or context loader; as a themed source it loads drawables; as a value provider it
 * returns the ConnectivityManager. It also reads the discovery service's manifest meta-data to
 * list registrar class names. The two constructors differ only in type: the LoaderOptions one
 * fixes it at 0, which selects the fallback branch in build.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.os.BaseBundle;
import android.util.Log;

import com.bumptech.glide.load.resource.drawable.DrawableDecoderCompat;
import com.google.mlkit.common.internal.MlKitComponentDiscoveryService;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ComponentRegistrarLoader implements LoaderFactory, ThemedResourceSource, ValueProvider {
    /**
     * Selects the build branch: 1 gives a ResourceLoader backed by this object, 2 a ContextLoader
     * with 0, 3 a ContextLoader with 2, and any other value a ResourceLoader over the request's
     * Integer-to-InputStream loader.
     */
    public final int type;
    public final Context context;

    public ComponentRegistrarLoader(Context context, int resId) {
        type = resId;
        this.context = context;
    }

    public ComponentRegistrarLoader(Context context, LoaderOptions options) {
        type = 0;
        this.context = context;
    }

    @Override
    public DataLoader build(ApiRequest request) {
        int mode = type;
        Context ctx = this.context;
        if (mode == 1) {
            return new ResourceLoader(ctx, this);
        }
        if (mode == 2) {
            return new ContextLoader(ctx, 0);
        }
        if (mode != 3) {
            return new ResourceLoader(ctx, request.forType(Integer.class, InputStream.class));
        }
        return new ContextLoader(ctx, 2);
    }

    @Override public Class resourceClass() { return Drawable.class; }
    /**
     * Nothing is released; the cast is the only work done.
     */
    @Override public void release(Object obj) { Drawable drawable = (Drawable) obj; }
    @Override public Object load(int resId, Resources.Theme theme, Resources resources) {
        return DrawableDecoderCompat.getDrawable(this.context, resId, theme);
    }
    @Override public Object get() { return (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE); }

    /**
     * Builds one RegistrarEntry per matching meta-data key. A missing PackageManager, an
     * undeclared service or absent meta-data is logged and gives an empty list instead of an
     * exception.
     */
    public ArrayList discoverComponentRegistrars() {
        ArrayList arrayList = new ArrayList<>();
        BaseBundle metaData = null;
        Context context = this.context;
        try {
            PackageManager pm = context.getPackageManager();
            if (pm == null) {
                Log.w("ComponentDiscovery", "Context has no PackageManager.");
            } else {
                // getServiceInfo throws NameNotFoundException when the service is not declared;
                // the catch below leaves metaData null in that case.
                ServiceInfo info = pm.getServiceInfo(new ComponentName(context, MlKitComponentDiscoveryService.class), PackageManager.GET_META_DATA);
                if (info == null) {
                    Log.w("ComponentDiscovery", String.valueOf(MlKitComponentDiscoveryService.class) + " has no service info.");
                } else {
                    metaData = info.metaData;
                }
            }
        } catch (PackageManager.NameNotFoundException unused) {
            Log.w("ComponentDiscovery", "Application info not found.");
        }

        List<String> classNames;
        if (metaData == null) {
            Log.w("ComponentDiscovery", "Could not retrieve metadata, returning empty list of registrars.");
            classNames = Collections.emptyList();
        } else {
            classNames = new ArrayList<>();
            for (String key : metaData.keySet()) {
                // A key counts only when its value is the ComponentRegistrar marker and the key
                // carries the components prefix.
                if ("com.google.firebase.components.ComponentRegistrar".equals(metaData.get(key)) && key.startsWith("com.google.firebase.components:")) {
                    // The prefix "com.google.firebase.components:" is 31 characters long, so a key
                    // of "com.google.firebase.components:a.b.Registrar" yields "a.b.Registrar".
                    classNames.add(key.substring(31));
                }
            }
        }

        for (String className : classNames) {
            arrayList.add(new RegistrarEntry(6, className));
        }
        return arrayList;
    }
}
