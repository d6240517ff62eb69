/*
 * Makes threads that all carry the same given name; type 0 also raises each thread to maximum
 * priority, while any other type keeps the priority a new thread gets by default.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class NamedThreadFactory implements ThreadFactory {
    public final int type;

    public final String name;

    @Override
    public final Thread newThread(Runnable runnable) {
        switch (this.type) {
            case 0:
                Thread thread = new Thread(runnable, this.name);
                thread.setPriority(Thread.MAX_PRIORITY);
                return thread;
            default:
                return new Thread(runnable, this.name);
        }
    }

    public NamedThreadFactory(String name, int type) {
        this.type = type;
        this.name = name;
    }
}
