/*
 * Implementations expose the database file's location as a java.io.File.
 */
package database;

import java.io.File;

/** A database configuration: where its file lives. */
public interface DatabaseConfig {
    File getPath();
}
