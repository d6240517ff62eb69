package unnamed;

/**
 * Library-internal work run on request: a database task (datatransport), a deferred task, and a
 * remote call to a GMS service client with its task source.
 */
public interface Executable {
    /**
     * The result is typed only as Object; nothing here fixes what it holds.
     */
    Object runDatabaseTask();

    void runTask(Object arg);

    void accept(Object client, Object taskSource);
}
