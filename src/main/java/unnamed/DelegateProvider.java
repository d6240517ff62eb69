package unnamed;

/**
 * Library-internal: provides a delegate once it is created: the future that receives it
 * (SettableResult) and the observed state it watches (LiveData).
 */
public class DelegateProvider implements javax.inject.Provider {
    public Object holder;
    public Object state;

    // Other library roles by kind: 4 (datatransport) a provider of what holder and state make; 9
    // (Guava's ToStringHelper) one value of a chain, with the next.
    public int kind;
    public DelegateProvider next;
    public Object value;

    /**
     * Keeps the holder and state that get hands out.
     */
    public DelegateProvider(Object holder, Object state, int kind) {
        this.holder = holder;
        this.state = state;
        this.kind = kind;
    }

    /**
     * The flag is not kept, and holder and state stay null.
     */
    public DelegateProvider(int kind, boolean flag) {
        this.kind = kind;
    }

    @Override
    public Object get() {
        // Returns holder for every kind.
        return holder;
    }
}
