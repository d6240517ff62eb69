package unnamed;

/** An event delivered to one listener. */
public interface Consumer2 {
    void accept(Object object);
}
