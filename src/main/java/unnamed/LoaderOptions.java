package unnamed;

/** Library-internal: options a ComponentRegistrarLoader is built with; it reads none. */
public class LoaderOptions {
}
