package unnamed;

import java.util.Map;

/**
 * One class serving several roles. Library role: a load that is completed with its request and
 * result (TaskRunnable2 kind 22); the library does the completing itself, so the stand-in keeps
 * nothing.
 */
public class LoadTask {
    public void complete(LoadRequest request, Map.Entry result) {
    }
}
