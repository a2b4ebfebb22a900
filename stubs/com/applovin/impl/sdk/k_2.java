// Stand-in for the AppLovin ad SDK's k_2: an ad service, not rebuilt; it keeps what it is handed.
package com.applovin.impl.sdk;

public class k_2 {
    public static k_2 last;

    public static void b(k_2 value) {
        last = value;
    }
}
