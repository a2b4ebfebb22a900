// Stand-in for a minified AppCompat interface (an accessor of the implementing object), served only as an AAR and under no such name.
package androidx.appcompat.widget;

public interface d0_2 {
    Object getSelf();
}
