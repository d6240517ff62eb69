package unnamed;

/** Told when an animation's effect is complete. */
public interface Completer {
    /**
     * Takes no arguments and is called once the animation's effect has finished.
     */
    void complete();
}
