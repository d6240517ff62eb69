/*
 * One-method interface for anything that can be told to finish.
 */
package unnamed;

public interface Finishable {
    void finish();
}
