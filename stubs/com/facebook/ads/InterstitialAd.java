// Stand-in for Facebook Audience Network (not served here): an interstitial that never fills; a load
// reports its failure to the listener later on the main thread, as the SDK does with no network.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd implements Ad {

    private final String placementId;
    private InterstitialAdListener adListener;

    public InterstitialAd(Context context, String placementId) {
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adListener != null) {
                    adListener.onError(InterstitialAd.this,
                            new AdError("No fill for " + placementId + ": there is no ad server here"));
                }
            }
        });
    }

    public boolean isAdLoaded() {
        return false;
    }

    /** Nothing to show: no ad is ever loaded. */
    public void show() {
    }

    /** A load still pending reports to no one. */
    public void destroy() {
        adListener = null;
    }
}
