// Stand-in for the AppLovin ad SDK's ad type: an ad service, not rebuilt.
package com.applovin.sdk;

public interface AppLovinAd {
}
