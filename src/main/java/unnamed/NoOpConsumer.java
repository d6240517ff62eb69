/*
 * Listener event that stores a kind with no effect on what accept does. accept only casts the
 * argument to Delegate, so any other type throws ClassCastException.
 */
package unnamed;

public final class NoOpConsumer implements ListenerEvent {
    public final int kind;

    public NoOpConsumer(int kind) {
        this.kind = kind;
    }

    @Override
    public final void accept(Object object) {
        // Every kind only checks that the argument is not null.
        switch (kind) {
            case 0: case 1: case 2: case 3: case 4: case 5: case 6: case 7: case 8: case 9: case 10: case 11: case 12: case 13: case 14: case 15: case 16: case 17: case 18: case 19: case 20: case 21: case 22: case 23: case 24: case 25: case 26: case 27: case 28: default: break;
        }
        ((Delegate) object).getClass();
    }
}
