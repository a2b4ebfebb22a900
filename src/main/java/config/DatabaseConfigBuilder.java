/*
 * Carries the five values that a database.DatabaseFactory's createConfiguration reads to build a
 * configuration. All fields are final and public, so a builder is fixed once constructed and is
 * read directly.
 */
package config;

import android.content.Context;

import callbacks.ConfigCallback;

/** The settings of one database: context, name, open callback, and whether it lives in the no-backup directory. */
public final class DatabaseConfigBuilder {
    public final Context context;
    public final String name;
    public final ConfigCallback callback;
    public final boolean noBackupDirectory;
    public final int kind;

    public DatabaseConfigBuilder(Context context, String name, ConfigCallback callback, boolean noBackupDirectory, int kind) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.noBackupDirectory = noBackupDirectory;
        this.kind = kind;
    }
}
