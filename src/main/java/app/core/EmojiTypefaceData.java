/*
 * Bundles a typeface with its metadata buffer, kept by reference, so reading the buffer moves a
 * position that every holder sees.
 */
package app.core;

import android.graphics.Typeface;

import java.nio.ByteBuffer;

/** An emoji typeface with its metadata. */
public final class EmojiTypefaceData {
    public final Typeface typeface;
    public final ByteBuffer metadata;

    public EmojiTypefaceData(Typeface typeface, ByteBuffer metadata) {
        this.typeface = typeface;
        this.metadata = metadata;
    }
}
