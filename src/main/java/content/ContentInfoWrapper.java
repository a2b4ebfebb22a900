/*
 * Holds one delegate typed as Object; readers cast it back to its real type.
 */
package content;

/** Wraps the object that does the work, e.g. a local.SqlDatabase. */
public final class ContentInfoWrapper {
    public final Object delegate;

    public ContentInfoWrapper(Object delegate) {
        this.delegate = delegate;
    }
}
