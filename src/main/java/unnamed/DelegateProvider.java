package unnamed;

/**
 * Library-internal: provides a delegate once it is created: the future that receives it
 * (SettableResult) and the observed state it watches (LiveData).
 */
public class DelegateProvider {
    public Object holder;
    public Object state;
}
