package unnamed;

/**
 * Holds a primary and a secondary value; ApplyValuesRunnable sets them and calls notifyChanged.
 */
public abstract class ValueTarget {
    public int primary;
    public int secondary;

    public abstract void notifyChanged();
}
