/*
 * PathProviderHandler numbers these methods in the order listed, from 0 for getTemporaryPath to 6
 * for getExternalStoragePaths. A returned value must be one MessageChannel.Codec can encode;
 * otherwise encoding the reply throws IllegalArgumentException.
 */
package app.core.pathprovider;

import java.util.List;

/**
 * The host side of the path-provider queries, handed in by the caller: one method per channel,
 * each taking the message's argument list and returning the reply's value.
 */
public interface PathProviderApi {
   Object getTemporaryPath(List<Object> args);
   Object getApplicationSupportPath(List<Object> args);
   Object getApplicationDocumentsPath(List<Object> args);
   Object getApplicationCachePath(List<Object> args);
   Object getExternalStoragePath(List<Object> args);
   Object getExternalCachePaths(List<Object> args);
   Object getExternalStoragePaths(List<Object> args);
}
