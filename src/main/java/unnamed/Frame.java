package unnamed;

/** An ID3 frame: its four-character id, and what it hands to a visitor. */
public abstract class Frame {
    /**
     * The four-character frame id, kept exactly as given to the constructor.
     */
    public final String id;

    public Frame(String id) {
        this.id = id;
    }

    public abstract void accept(FrameVisitor frameVisitor);
}
