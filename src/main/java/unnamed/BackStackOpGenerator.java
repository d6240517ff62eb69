package unnamed;

import java.util.ArrayList;

/** Adds back stack records and whether each pops to the two lists; true when any were added. */
public interface BackStackOpGenerator {
    /**
     * The lists run in parallel: isPop's entry at each index belongs to the record at that index.
     */
    boolean accept(ArrayList records, ArrayList isPop);
}
