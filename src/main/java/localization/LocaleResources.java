/*
 * Holds the app context, fixed at construction, and turns locale tags into Locale objects.
 */
package localization;

import android.content.Context;

import java.util.Locale;

/** The app context whose string resources a localization channel reads. */
public final class LocaleResources {
    public final Context context;

    public LocaleResources(Context context) {
        this.context = context;
    }

    /** Accepts tags such as "fr", "pt-BR" or "pt_BR". */
    public static Locale parseLocale(String tag) {
        // Underscores become hyphens first, because forLanguageTag reads BCP 47 tags. "pt_BR"
        // becomes "pt-BR", which gives language pt and country BR.
        return Locale.forLanguageTag(tag.replace('_', '-'));
    }
}
