/*
 * Holds two untyped slots, host and target, whose meaning depends on the constructor a subclass
 * uses, and builds several unrelated behaviours on them: creating a File-and-Uri loader,
 * registering a broadcast receiver, detaching a transition callback, caching menu-item wrappers
 * and checking a view's visibility against a transition state. Each method casts the slots to the
 * types its role expects. Calling a method on an instance built for another role therefore fails,
 * either with a ClassCastException or with one of the UnsupportedOperationException defaults.
 * Subclasses supply hooks such as createIntentFilter, which registerReceiver calls.
 */
package unnamed;

import android.content.Context;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.view.menu.MenuItemWrapperICS;
import androidx.collection.SimpleArrayMap;
import androidx.core.internal.view.SupportMenuItem;
import androidx.core.math.MathUtils;

import com.google.zxing.FormatException;
import com.google.zxing.NotFoundException;
import com.google.zxing.common.BitArray;

import java.io.File;
import java.util.ArrayList;
import java.util.Set;

public abstract class ActionHandler implements ActionCallback {
    /**
     * Depends on role and use: a Context, Registry, BitArray, ActionReceiver or TransitionEntry.
     */
    public Object host;
    /**
     * Depends on role and use: a list of ActiveIndicator, a HostWrapper, LoadTask, ReceiverHost,
     * Class, Callback or a SimpleArrayMap cache.
     */
    public Object target;

    public ActionHandler(Context context) {
        this.host = context;
    }

    /**
     * Target becomes a list of i new ActiveIndicator objects and host stays null; i of zero or
     * less gives an empty list.
     */
    public ActionHandler(int i) {
        ArrayList arrayList = new ArrayList();
        this.target = arrayList;
        for (int i2 = 0; i2 < i; i2++) {
            arrayList.add(new ActiveIndicator());
        }
    }

    /**
     * Host is the registry and target a HostWrapper over that same registry.
     */
    public ActionHandler(Registry registry) {
        this.host = registry;
        this.target = new HostWrapper(registry);
    }

    /** Decoder role (ZXing's AbstractExpandedDecoder): the code's bits and a reader of them. */
    public ActionHandler(BitArray information) {
        // The reader is given the same BitArray held in host, so both refer to one bit source.
        this.host = information;
        LoadTask reader = new LoadTask();
        reader.source = information;
        this.target = reader;
    }

    /**
     * Host starts null, so registerReceiver creates the ActionReceiver itself.
     */
    public ActionHandler(ReceiverHost receiverHost) {
        this.target = receiverHost;
    }

    public ActionHandler(Object obj, Object obj2) {
        this.host = obj;
        this.target = obj2;
    }

    /**
     * Gives where i lies in a span of length i3 starting at i2, as a fraction clamped to 0..1. For
     * example, (150, 100, 200) gives 50 / 200 = 0.25, and any i below i2 gives 0. The division is
     * in float, so a zero i3 does not throw.
     */
    public static float fractionOf(int i, int i2, int i3) {
        return MathUtils.clamp(((float)(i - i2)) / ((float)i3), 0.0f, 1.0f);
    }

    @Override
    public ResourceLoader createLoader(ApiRequest apiRequest) {
        Class cls = (Class) this.target;
        return new FileUriLoader(
                (Context)this.host, apiRequest.forType(File.class, cls), apiRequest.forType(Uri.class, cls), cls);
    }

    // Each role overrides the methods it has; a role is never asked for another role's.
    public IntentFilter createIntentFilter() { throw new UnsupportedOperationException(); }

    public int getRequestCode() { throw new UnsupportedOperationException(); }

    public void onCleanup() { throw new UnsupportedOperationException(); }

    public void onDestroy() { throw new UnsupportedOperationException(); }

    public void onPause() { throw new UnsupportedOperationException(); }

    public void onResume() { throw new UnsupportedOperationException(); }

    public void onStart() { throw new UnsupportedOperationException(); }

    public void onStop() { throw new UnsupportedOperationException(); }

    public String readSource() throws NotFoundException, FormatException { throw new UnsupportedOperationException(); }

    public void handleResult(IndicatorCallback result) { throw new UnsupportedOperationException(); }

    /**
     * Unregisters first, so a repeated call never leaves two registrations, and an empty filter
     * leaves nothing registered. Because unregisterReceiver has just cleared host, each
     * registration builds a new ActionReceiver bound to this handler and registers it on the
     * target's context.
     */
    public void registerReceiver() {
        unregisterReceiver();
        IntentFilter createIntentFilter = createIntentFilter();
        if (createIntentFilter.countActions() == 0) {
            return;
        }
        if (this.host == null) {
            this.host = new ActionReceiver(0, this);
        }
        ((ReceiverHost)this.target).context.registerReceiver((ActionReceiver)this.host, createIntentFilter);
    }

    /**
     * A null host means nothing is registered, so a second call just returns.
     */
    public void unregisterReceiver() {
        ActionReceiver actionReceiver = (ActionReceiver)this.host;
        if (actionReceiver != null) {
            // Android throws IllegalArgumentException for a receiver that is not registered; it is
            // swallowed so host is still cleared.
            try {
                ((ReceiverHost)this.target).context.unregisterReceiver(actionReceiver);
            } catch (IllegalArgumentException ignored) {
            }
            this.host = null;
        }
    }

    /**
     * Only a removal that actually takes the callback out and leaves the set empty calls
     * notifyIdle, so detaching the same callback twice notifies at most once.
     */
    public void detach() {
        TransitionEntry entry = (TransitionEntry)this.host;
        Callback callback = (Callback)this.target;
        Set callbacks = entry.callbacks;
        if (callbacks.remove(callback) && callbacks.isEmpty()) {
            entry.notifyIdle();
        }
    }

    /**
     * Returns one MenuItemWrapperICS per SupportMenuItem, cached in a SimpleArrayMap created on
     * first need, so the same item always yields the same wrapper. Any other MenuItem is returned
     * unchanged.
     */
    public MenuItem wrapMenuItem(MenuItem menuItem) {
        if (menuItem instanceof SupportMenuItem) {
            SupportMenuItem extendedMenuItem = (SupportMenuItem) menuItem;
            if (this.target == null) {
                this.target = new SimpleArrayMap(0);
            }

            menuItem = (MenuItem) ((SimpleArrayMap) this.target).get(extendedMenuItem);
            if (menuItem == null) {
                menuItem = new MenuItemWrapperICS((Context) this.host, extendedMenuItem);
                ((SimpleArrayMap) this.target).put(extendedMenuItem, menuItem);
            }
        }

        return menuItem;
    }

    /**
     * Turns the view's appearance into a code (2 visible, 3 gone, 4 invisible) and compares it
     * with entry.state. For example, a GONE view (3) against state 4 gives true, while a VISIBLE
     * view (2) against state 4 gives false.
     */
    public boolean isVisibleTransition() {
        TransitionEntry entry = (TransitionEntry)this.host;
        View view = entry.holder.getView();
        // getClass() serves as a null check on the view before any property is read.
        view.getClass();
        int j;
        // Only a VISIBLE view with alpha 0 skips the switch; every other view is classified by its
        // visibility flag alone.
        if (view.getAlpha() != 0.0F || view.getVisibility() != View.VISIBLE) {
            switch (view.getVisibility()) {
                case View.VISIBLE:
                    j = 2;
                    break;
                case 1:
                case 2:
                default:
                    // A visibility value other than the three known constants is logged and
                    // treated as not matching.
                    FailureReporter.log(ReflectionHelper.concat("Unknown visibility ", view.getVisibility()));
                    return false;
                case View.INVISIBLE:
                    j = 4;
                    break;
                case View.GONE:
                    j = 3;
                    break;
            }
        } else {
            // fully transparent but visible counts as invisible
            j = 4;
        }

        int k = entry.state;
        // True on an exact match, or when neither code is 2, so gone and invisible count as equal.
        return ((j == k) || ((j != 2) && (k != 2)));
    }
}
