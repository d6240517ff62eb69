package unnamed;

/** Library-internal (Glide): the connectivity receiver's listener of network changes. */
public final class ConnectivityChangeListener {
    public final ImageReaderHolder receiver;

    /**
     * The receiver is fixed for the listener's whole life.
     */
    public ConnectivityChangeListener(ImageReaderHolder receiver) {
        this.receiver = receiver;
    }
}
