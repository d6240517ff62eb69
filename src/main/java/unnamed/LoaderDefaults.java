/*
 * Holds one shared DefaultValue constant built from a fixed integer.
 */
package unnamed;

public abstract class LoaderDefaults {

  public static final DefaultValue DEFAULT = new DefaultValue(0x2);
}
