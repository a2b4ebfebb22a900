// Stand-in for androidx.lifecycle's minified view-model base (served only as an AAR, under no such name).
package androidx.lifecycle;

public abstract class V_2 {
}
