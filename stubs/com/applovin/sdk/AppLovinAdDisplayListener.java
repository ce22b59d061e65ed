// Stand-in for the AppLovin SDK (not served here): the callbacks the app overrides.
package com.applovin.sdk;

public interface AppLovinAdDisplayListener {

    void adDisplayed(AppLovinAd ad);

    void adHidden(AppLovinAd ad);
}
