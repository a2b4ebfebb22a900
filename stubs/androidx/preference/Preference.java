// Stand-in for androidx.preference's Preference (served only as an AAR, which Maven puts on no class path).
package androidx.preference;

public class Preference {
}
