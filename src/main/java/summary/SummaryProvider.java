/*
 * Supplies the summary text shown for a given preference.
 */
package summary;

import androidx.preference.Preference;

/**
 * Gives the summary text of a preference.
 */
public interface SummaryProvider {
    CharSequence getSummary(Preference preference);
}
