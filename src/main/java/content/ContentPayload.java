/*
 * Holds the one wrapper a build produced; the reference is final and set at construction.
 */
package content;

import wrappers.ContentInfoWrapper;

/** The content a builder made. */
public final class ContentPayload {
    public final ContentInfoWrapper wrapper;

    public ContentPayload(ContentInfoWrapper wrapper) {
        this.wrapper = wrapper;
    }
}
