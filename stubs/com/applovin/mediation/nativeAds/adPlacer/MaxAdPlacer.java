// Stand-in for the AppLovin ad SDK's MaxAdPlacer: an ad service, not rebuilt; it keeps what it is handed.
package com.applovin.mediation.nativeAds.adPlacer;

public class MaxAdPlacer {
    public static MaxAdPlacer last;

    public static void c(MaxAdPlacer value) {
        last = value;
    }
}
