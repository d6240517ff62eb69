package unnamed;

/**
 * Runs a cache reader once no write of its file is pending (FileCache), so a page never reads a
 * cache file that the main screen is still writing.
 */
public final class CacheReadTask implements Runnable {
    public final String fileName;
    public final Runnable reader;

    public CacheReadTask(String fileName, Runnable reader) {
        this.fileName = fileName;
        this.reader = reader;
    }

    @Override
    public void run() {
        // Blocks this thread. ClassListFragment starts this task on a new Thread, so the wait
        // never blocks the main thread.
        FileCache.awaitWrites(fileName, 15000);
        reader.run();
    }
}
