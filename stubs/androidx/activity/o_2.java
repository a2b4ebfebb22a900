// Stand-in for a minified androidx.activity class (served only as an AAR); keeps what it is handed.
package androidx.activity;

public class o_2 {
    public static o_2 last;

    public static void a(o_2 value) {
        last = value;
    }
}
