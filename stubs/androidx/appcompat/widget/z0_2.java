// Stand-in for a minified AppCompat marker interface, served only as an AAR and under no such name.
package androidx.appcompat.widget;

public interface z0_2 {
}
