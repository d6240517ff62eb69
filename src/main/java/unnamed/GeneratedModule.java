package unnamed;

/** Library-internal (Glide): the app's generated Glide module; this build generates none. */
public class GeneratedModule {
}
