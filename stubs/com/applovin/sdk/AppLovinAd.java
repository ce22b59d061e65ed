// Stand-in for the AppLovin SDK (not served here): an ad the listener is told about.
package com.applovin.sdk;

public interface AppLovinAd {
}
