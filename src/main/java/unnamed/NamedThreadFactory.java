package unnamed;

import java.util.concurrent.ThreadFactory;

/**
 * Type 0 creates threads at priority 10 (Thread.MAX_PRIORITY). Any other type uses the default
 * priority.
 */
public final class NamedThreadFactory implements ThreadFactory {
    public final int type;

    public final String name;

    @Override
    public final Thread newThread(Runnable runnable) {
        String threadName;
        switch (this.type) {
            case 0:
                threadName = this.name;
                Thread thread = new Thread(runnable, threadName);
                thread.setPriority(10);
                return thread;
            default:
                threadName = this.name;
                return new Thread(runnable, threadName);
        }
    }

    public NamedThreadFactory(String name, int type) {
        this.type = type;
        this.name = name;
    }
}
