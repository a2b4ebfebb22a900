// Stand-in for androidx.activity's ComponentActivity (served only as an AAR).
package androidx.activity;

import android.app.Activity;

public class ComponentActivity extends Activity {
    public void invalidateMenu() {
        invalidateOptionsMenu();
    }
}
