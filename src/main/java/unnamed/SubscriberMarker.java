/*
 * Declares no members of its own and only marks implementers as kotlin.Function types.
 */
package unnamed;

import kotlin.Function;

public interface SubscriberMarker extends Function {}
