// Stand-in for the AppLovin ad SDK's communicator message: an ad service, not rebuilt.
package com.applovin.communicator;

public class AppLovinCommunicatorMessage {
}
