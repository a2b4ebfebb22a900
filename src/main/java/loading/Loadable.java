/*
 * Implementations start loading when load() is called; the call returns no result.
 */
package loading;

/** Something that can be told to load. */
public interface Loadable {
    void load();
}
