/*
 * PrefsHandler numbers these methods in the order listed, from remove at 0 to getAll at 8. Each
 * return value becomes the single element of the reply list.
 */
package app.core.prefs;

import java.util.List;

/**
 * The host side of the shared-preferences calls, handed in by the caller: one method per channel,
 * each taking the message's argument list and returning the reply's value.
 */
public interface PrefsApi {
   Object remove(List<Object> args);
   Object setBool(List<Object> args);
   Object setString(List<Object> args);
   Object setInt(List<Object> args);
   Object setDouble(List<Object> args);
   Object setEncodedStringList(List<Object> args);
   Object setDeprecatedStringList(List<Object> args);
   Object clear(List<Object> args);
   Object getAll(List<Object> args);
}
