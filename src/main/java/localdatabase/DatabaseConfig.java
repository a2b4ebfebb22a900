/*
 * Gives typed fields to the values that dbconfig.DatabaseConfigBuilder holds untyped. As a
 * database.DatabaseResult, it can be what DatabaseFactory.createRequest returns, and all four
 * values are fixed once built.
 */
package localdatabase;

import android.content.Context;

import dbadapter.DatabaseAdapter;

/**
 * The configuration of a local database.
 */
public class DatabaseConfig implements database.DatabaseResult {
    public final Context context;
    public final String name;
    public final DatabaseAdapter adapter;
    public final boolean autoStart;

    public DatabaseConfig(Context context, String name, DatabaseAdapter adapter, boolean autoStart) {
        this.context = context;
        this.name = name;
        this.adapter = adapter;
        this.autoStart = autoStart;
    }
}
