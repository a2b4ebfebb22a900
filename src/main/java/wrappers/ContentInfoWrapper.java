/*
 * Holds a platform ContentInfo, fixed at construction.
 */
package wrappers;

import android.view.ContentInfo;

/** Wraps a platform ContentInfo. */
public final class ContentInfoWrapper {
    public final ContentInfo info;

    public ContentInfoWrapper(ContentInfo info) {
        this.info = info;
    }
}
