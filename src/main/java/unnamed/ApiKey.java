package unnamed;

/** Library-internal (play services): the key an API's state is kept under. */
public class ApiKey {
}
