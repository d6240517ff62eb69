/*
 * Abstract measurable layout base whose constructor passes null and zero upward.
 */
package unnamed;

public abstract class AbstractNode extends BaseLayout implements Measurable {
    public static final int DEFAULT_FLAGS = 0;

    protected AbstractNode() {
        super(null, 0);
    }
}
