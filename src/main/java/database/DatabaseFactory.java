/*
 * Pairs two default methods that take different builder types: config.DatabaseConfigBuilder for
 * configurations and dbconfig.DatabaseConfigBuilder for requests.
 */
package database;

/**
 * Makes a database configuration or request from a builder. Each implementer makes one of the
 * two; the other is unsupported.
 */
public interface DatabaseFactory {
    default DatabaseConfig createConfiguration(config.DatabaseConfigBuilder builder) {
        // Reached only when an implementer doesn't override this method; the exception names the
        // missing operation.
        throw new UnsupportedOperationException("createConfiguration");
    }

    default DatabaseResult createRequest(dbconfig.DatabaseConfigBuilder builder) {
        throw new UnsupportedOperationException("createRequest");
    }
}
