// Stand-in for a minified androidx.activity class (served only as an AAR): holds a one-shot pending Runnable.
package androidx.activity;

public class m_2 {
    public Runnable c;
}
