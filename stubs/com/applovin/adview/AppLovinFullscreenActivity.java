// Stand-in for the AppLovin ad SDK's fullscreen activity: an ad service, not rebuilt; it keeps what it is handed.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
    public static AppLovinFullscreenActivity lastActivity;
    public static Long lastValue;

    public static void a(AppLovinFullscreenActivity activity) {
        lastActivity = activity;
    }

    public static void b(AppLovinFullscreenActivity activity, Long value) {
        lastActivity = activity;
        lastValue = value;
    }
}
