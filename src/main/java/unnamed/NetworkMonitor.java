package unnamed;

/**
 * Library-internal: media3's DefaultBandwidthMeter as a network type listener, with its state.
 */
public class NetworkMonitor {
    /**
     * Null until a state is attached; everything the monitor tracks lives there.
     */
    public NetworkMonitorState state;
}
