/*
 * Holds a bundle's id, set once at construction; equality stays by reference.
 */
package bundle;

/** A loaded bundle's metadata. */
public class BundleInfo {
    public final String id;

    public BundleInfo(String id) {
        this.id = id;
    }
}
