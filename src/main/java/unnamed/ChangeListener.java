/*
 * A single-method callback handed a ChangeEvent, usable as a lambda target.
 */
package unnamed;

public interface ChangeListener {

    void onChanged(ChangeEvent changeEvent);
}
