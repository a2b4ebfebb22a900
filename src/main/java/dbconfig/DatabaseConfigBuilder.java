/*
 * A mutable settings holder whose fields start as null and false and are untyped, so readers cast
 * them.
 */
package dbconfig;

/**
 * The settings of a local database: a Context, a name, a dbadapter.DatabaseAdapter and autoStart.
 */
public class DatabaseConfigBuilder {
    public Object context;
    public Object name;
    public Object adapter;
    public boolean autoStart;
}
