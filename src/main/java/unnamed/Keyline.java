package unnamed;

/**
 * A keyline of material's carousel (KeylineState.Keyline, package-private in material); the debug
 * decoration only walks a list of them.
 */
public final class Keyline {
}
