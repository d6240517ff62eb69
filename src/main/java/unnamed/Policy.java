package unnamed;

/** Library-internal (Glide): the thread policy of an executor's threads: whether network use is fatal. */
public class Policy {
    /**
     * When true, network use on these threads is fatal.
     */
    public boolean strictMode;
}
