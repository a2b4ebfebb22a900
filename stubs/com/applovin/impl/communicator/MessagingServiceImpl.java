// Stand-in for the AppLovin ad SDK's MessagingServiceImpl: an ad service, not rebuilt; it keeps what it is handed.
package com.applovin.impl.communicator;

import com.applovin.communicator.AppLovinCommunicatorMessage;

public class MessagingServiceImpl {
    public static AppLovinCommunicatorMessage last;

    public static void c(AppLovinCommunicatorMessage value) {
        last = value;
    }
}
