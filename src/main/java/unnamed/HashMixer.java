package unnamed;

/** One step of a field-by-field hash: adds the string's hash, then multiplies. */
public final class HashMixer {
    public static int mix(int hash, int multiplier, String value) {
        // Overflow wraps silently. For example, hash 1, multiplier 31 and "a" (97) give (1+97)*31
        // = 3038.
        return (hash + value.hashCode()) * multiplier;
    }
}
