/*
 * Implementations return a VersionSelection that records the versions seen and which one to use,
 * given a VersionSource.
 */
package modules;

import android.content.Context;

/**
 * Chooses between the remote and the local version of a module.
 */
public interface VersionPolicy {
    VersionSelection selectModule(Context context, String moduleId, VersionSource source);
}
