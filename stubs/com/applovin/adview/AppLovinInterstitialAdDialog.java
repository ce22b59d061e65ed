// Stand-in for the AppLovin SDK (not served here): an interstitial that is never ready, since no
// ad server exists here.
package com.applovin.adview;

import com.applovin.sdk.AppLovinAdDisplayListener;

public class AppLovinInterstitialAdDialog {

    /** No ad is ever displayed, so the listener is never called. */
    public void setAdDisplayListener(AppLovinAdDisplayListener adDisplayListener) {
    }

    public boolean isAdReadyToDisplay() {
        return false;
    }

    /** Nothing to show: no ad is ever ready. */
    public void show() {
    }
}
