/*
 * Implementations report both versions of a module; only the remote lookup takes allowUpdate.
 */
package modules;

import android.content.Context;

/**
 * Reports the versions of a module; 0 means none.
 */
public interface VersionSource {
    int getRemoteVersion(Context context, String moduleId, boolean allowUpdate);

    int getLocalVersion(Context context, String moduleId);
}
