package unnamed;

/** Library-internal (GMS): an API client. */
public class GmsApiClient {
}
