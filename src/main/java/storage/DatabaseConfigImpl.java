/*
 * Supplies a fixed database name, callback and location choice; getPath resolves the file from the
 * context on each call.
 */
package storage;

import android.content.Context;

import java.io.File;

import callbacks.ConfigCallback;
import database.DatabaseConfig;

/** A fixed database configuration; the file goes in the no-backup directory when asked. */
public final class DatabaseConfigImpl implements DatabaseConfig {
    public final Context context;
    public final String name;
    public final ConfigCallback callback;
    public final boolean noBackupDirectory;

    public DatabaseConfigImpl(Context context, String name, ConfigCallback callback, boolean noBackupDirectory) {
        this.context = context;
        this.name = name;
        this.callback = callback;
        this.noBackupDirectory = noBackupDirectory;
    }

    @Override
    public File getPath() {
        // With name "app.db" and the flag set, the file is app.db inside getNoBackupFilesDir();
        // otherwise getDatabasePath picks the usual database directory.
        return noBackupDirectory ? new File(context.getNoBackupFilesDir(), name) : context.getDatabasePath(name);
    }
}
