// Stand-in for the AppLovin ad SDK's b_2: an ad service, not rebuilt; it keeps what it is handed.
package com.applovin.impl.sdk;

public class b_2 {
    public static b_2 last;

    public static void a(b_2 value) {
        last = value;
    }
}
