package database;

/**
 * What a {@link DatabaseFactory} makes from a request builder.
 */
public interface DatabaseResult {
}
