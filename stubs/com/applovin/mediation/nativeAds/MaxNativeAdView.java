// Stand-in for the AppLovin ad SDK's MaxNativeAdView: an ad service, not rebuilt; it keeps what it is handed.
package com.applovin.mediation.nativeAds;

public class MaxNativeAdView {
    public static MaxNativeAdView last;

    public static void c(MaxNativeAdView value) {
        last = value;
    }
}
