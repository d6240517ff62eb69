package unnamed;

/** Marks a class as the reply of a request to the school server. */
public interface ResultCallback2 extends ReplyListener {
}
