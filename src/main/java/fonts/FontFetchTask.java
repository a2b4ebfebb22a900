/*
 * Turns a stored Uri into a font lookup result and reports the load through a callback. fetchFonts
 * wraps the uri in a Result, and cleanup drops the callback under lock. After cleanup, a reader
 * taking the same lock finds null.
 */
package fonts;

import android.content.Context;
import android.net.Uri;

import app.core.EmojiTypefaceData;

/** Loads the emoji font file at uri, reporting to callback, which is read and cleared under lock. */
public final class FontFetchTask {
    public interface Callback {
        void onSuccess(EmojiTypefaceData data);

        void onFailure(Throwable error);
    }

    /** A fetched font: status 0 with its uri, or 1 when no font was found. */
    public static final class Result {
        public final int statusCode;
        public final Uri uri;

        Result(int statusCode, Uri uri) {
            this.statusCode = statusCode;
            this.uri = uri;
        }
    }

    public final Object lock = new Object();
    public final Context context;
    private final Uri uri;
    public Callback callback;

    public FontFetchTask(Context context, Uri uri, Callback callback) {
        this.context = context;
        this.uri = uri;
        this.callback = callback;
    }

    public Result fetchFonts() {
        // No lookup happens here: the status follows only from uri. A null uri gives Result(1,
        // null), and any other uri gives status 0 with that uri.
        return new Result(uri == null ? 1 : 0, uri);
    }

    /** The load has reported: the callback is let go. */
    public void cleanup() {
        synchronized (lock) {
            // Readers must take the same lock and check for null, since a report after cleanup
            // finds no callback.
            callback = null;
        }
    }
}
