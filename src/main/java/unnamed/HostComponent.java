package unnamed;

/** Library-internal: a component a host gives. */
public class HostComponent {
}
