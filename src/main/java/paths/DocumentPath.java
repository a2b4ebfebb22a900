/*
 * Splits a path string on slashes into segments and compares paths by those segments alone.
 */
package paths;

import java.util.Arrays;
import java.util.List;

/** A slash-separated path, equal to another with the same segments. */
public final class DocumentPath {
    public final List<String> segments;

    public DocumentPath(String path) {
        // String.split drops trailing empty strings but keeps leading ones, so "a/b/" gives [a, b]
        // and "/a" gives ["", a].
        this(Arrays.asList(path.split("/")));
    }

    private DocumentPath(List<String> segments) {
        this.segments = segments;
    }

    public String getLastSegment() {
        return segments.get(segments.size() - 1);
    }

    public DocumentPath getParent() {
        // The sublist is a view of this path's list; the parent of a one-segment path has no
        // segments.
        return new DocumentPath(segments.subList(0, segments.size() - 1));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DocumentPath && ((DocumentPath) o).segments.equals(segments);
    }

    @Override
    public int hashCode() {
        return segments.hashCode();
    }
}
