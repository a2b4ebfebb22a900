// Stand-in for the AppLovin ad SDK's ad-view controller: an ad service, not rebuilt; it keeps what it is handed.
package com.applovin.impl.adview;

import com.applovin.sdk.AppLovinAd;

public class a_2 {
    public static a_2 lastController;
    public static AppLovinAd lastAd;

    public static void o(a_2 controller, AppLovinAd ad) {
        lastController = controller;
        lastAd = ad;
    }
}
