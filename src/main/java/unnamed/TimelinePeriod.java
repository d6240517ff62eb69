package unnamed;

/**
 * Library-internal: a period of a timeline as the queue tracker keeps it (media3 Timeline.Period).
 */
public class TimelinePeriod {
}
