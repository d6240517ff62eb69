package unnamed;

import java.util.Objects;

/** Library-internal: a connection and the scope a client is registered under; equal by both. */
public final class ClientKey {
    public final ConnectionHolder connection;
    public final Scope scope;

    public ClientKey(ConnectionHolder connection, Scope scope) {
        this.connection = connection;
        this.scope = scope;
    }

    @Override
    public boolean equals(Object other) {
        // Both fields are compared by reference, so two keys match only for the very same
        // connection and scope objects.
        return other instanceof ClientKey && ((ClientKey) other).connection == connection && ((ClientKey) other).scope == scope;
    }

    @Override
    public int hashCode() {
        // Objects.hash accepts null fields, so a key with a null scope still hashes.
        return Objects.hash(connection, scope);
    }
}
