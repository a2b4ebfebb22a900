/*
 * Implementations configure a platform builder through the three setters and turn it into a
 * ContentPayload with build().
 */
package content;

import android.net.Uri;
import android.os.Bundle;

/** A builder facade over a platform ContentInfo.Builder. */
public interface ContentInfoProvider {
    ContentPayload build();

    void setExtras(Bundle extras);

    void setLinkUri(Uri linkUri);

    void setFlags(int flags);
}
