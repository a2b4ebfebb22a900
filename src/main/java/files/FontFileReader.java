/*
 * Loads the whole file behind a content Uri into memory as a ByteBuffer; every failure comes back
 * as null.
 */
package files;

import android.content.Context;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/** Reads a font file. */
public final class FontFileReader {
    /** The file's bytes, or null when it can't be read. */
    public static ByteBuffer readBuffer(Context context, Uri uri) {
        // The resolver can return a null stream; try-with-resources closes the stream after
        // reading.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            return in == null ? null : ByteBuffer.wrap(in.readAllBytes());
        } catch (IOException e) {
            return null;
        }
    }
}
