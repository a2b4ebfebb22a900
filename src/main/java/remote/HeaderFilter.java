/*
 * Holds an immutable set of loggable header names; lookups are case-sensitive, so names must be
 * lower-cased before comparing.
 */
package remote;

import java.util.Set;

/** The response headers that may be logged, in lower case. */
public final class HeaderFilter {
    public static final Set<String> names = Set.of("content-type", "date", "server");

    private HeaderFilter() {
    }
}
