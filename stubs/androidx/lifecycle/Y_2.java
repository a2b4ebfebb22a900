// Stand-in for androidx.lifecycle's minified view-model factory (served only as an AAR, under no such name).
package androidx.lifecycle;

public interface Y_2 {
    V_2 a(Class modelClass);

    V_2 e(Class modelClass, extras.ModelExtras extras);
}
