/*
 * Holds the three parts of a clip as given, null included; linkUri applies only from API 25.
 */
package clips;

import android.content.ClipDescription;
import android.net.Uri;

/** A content URI with its description and an optional link URI (API 25 and later). */
public final class ClipSource {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;

    public ClipSource(Uri contentUri, ClipDescription description, Uri linkUri) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
    }
}
