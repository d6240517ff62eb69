/*
 * A final ActionHandler subtype that only passes its key and value to the superclass constructor.
 */
package unnamed;

public final class IntentFilterRecord extends ActionHandler {
  public IntentFilterRecord(Object key, Object value) {
    super(key, value);
  }
}
