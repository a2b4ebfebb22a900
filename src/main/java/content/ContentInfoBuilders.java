/*
 * Creates a platform ContentInfo.Builder and forwards each setter call to it unchanged. The
 * builder's own return values are dropped, so callers keep their own reference to the builder.
 */
package content;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

/** Calls on the platform ContentInfo.Builder (API 31 and later). */
public final class ContentInfoBuilders {
    /**
     * Private, so this class of static methods can't be instantiated.
     */
    private ContentInfoBuilders() {
    }

    public static ContentInfo.Builder createBuilder(ClipData clip, int source) {
        return new ContentInfo.Builder(clip, source);
    }

    public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
        builder.setExtras(extras);
    }

    public static void setLinkUri(ContentInfo.Builder builder, Uri linkUri) {
        builder.setLinkUri(linkUri);
    }

    public static void setFlags(ContentInfo.Builder builder, int flags) {
        builder.setFlags(flags);
    }
}
