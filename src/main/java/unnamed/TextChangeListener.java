package unnamed;

/**
 * A mark field of a marks sheet row was edited (through TextWatcherAdapter kind 2): kind 0 the
 * written (theory) field, kind 1 the oral (practical) field.
 */
public final class TextChangeListener implements Runnable {
    public final MarksRowHolder holder;
    public final int kind;

    public TextChangeListener(MarksRowHolder holder, int kind) {
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kind 0 passes true (the written field); any other kind passes false (the oral field).
        holder.onFieldEdited(kind == 0);
    }
}
