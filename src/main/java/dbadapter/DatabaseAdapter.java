package dbadapter;

/**
 * The adapter a local database is configured with.
 */
public interface DatabaseAdapter {
}
