/*
 * Tries each fetched font file in order, building a typeface from its path, and returns the first
 * one built, restyled.
 */
package typeface;

import android.content.Context;
import android.graphics.Typeface;

import java.io.File;

import fonts.FontFetchTask;

/** Builds typefaces from fetched font files; impl is the one in use. */
public class TypefaceLoader {
    /**
     * Static and non-final, so a single assignment swaps the loader for every caller.
     */
    public static TypefaceLoader impl = new TypefaceLoader();

    /** The first font file that gives a typeface, in the given style, or null when none does. */
    public Typeface createFromFonts(Context context, FontFetchTask.Result[] fonts, int style) {
        for (FontFetchTask.Result font : fonts) {
            Typeface typeface = new Typeface.Builder(new File(font.uri.getPath())).build();
            // A null build moves on to the next file; an empty array returns null.
            if (typeface != null) {
                return Typeface.create(typeface, style);
            }
        }
        return null;
    }
}
