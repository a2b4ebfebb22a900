// Stand-in for the AppLovin ad SDK's f_2: an ad service, not rebuilt; it keeps what it is handed.
package com.applovin.impl.sdk;

public class f_2 {
    public static f_2 last;

    public static void a(f_2 value) {
        last = value;
    }
}
