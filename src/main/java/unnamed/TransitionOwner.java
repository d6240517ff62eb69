package unnamed;

import java.util.ArrayList;

/** Keeps the fragments' visibility changes still pending and those finished. */
public class TransitionOwner {
    public final ArrayList pending = new ArrayList();
    public final ArrayList finished = new ArrayList();
}
