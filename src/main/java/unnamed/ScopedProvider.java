package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/**
 * Library provider built with a kind and what it provides from (kind 1: a ConfigFactory).
 */
public class ScopedProvider implements javax.inject.Provider {
    public final int kind;
    public final Object target;
    public Object listener;

    public ScopedProvider(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Empty: menu changes are ignored.
     */
    public void onMenuChanged(MenuBuilder menu) {
    }

    @Override
    public Object get() {
        // Returns the same target on every call, whatever the kind.
        return target;
    }
}
