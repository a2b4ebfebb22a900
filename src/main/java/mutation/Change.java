/*
 * Names the key of the document one mutation changes, fixed at construction.
 */
package mutation;

/** One mutation: the key of the document it changes. */
public class Change {
    public final String key;

    public Change(String key) {
        this.key = key;
    }
}
