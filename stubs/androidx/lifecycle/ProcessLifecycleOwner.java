// Stand-in for lifecycle-process's ProcessLifecycleOwner (served only as an AAR, with minified field names).
package androidx.lifecycle;

/**
 * This stub has a public constructor, unlike the real class, which is reached through get().
 */
public class ProcessLifecycleOwner {
    /** Started and resumed activity counts. */
    public int b, c;
    /** Whether ON_PAUSE and ON_STOP were sent. */
    public boolean d, f;
    public final LifecycleRegistry h = new LifecycleRegistry();
}
