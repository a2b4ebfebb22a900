// Stand-in for androidx.preference's EditTextPreference (an AAR only, and the code reads its minified context field b).
package androidx.preference;

import android.content.Context;

/**
 * Extends Preference directly, whereas the real class extends DialogPreference.
 */
public class EditTextPreference extends Preference {
    public final Context b;
    public String text;

    public EditTextPreference(Context context) {
        b = context;
    }
}
