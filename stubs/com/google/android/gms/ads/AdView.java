// Stand-in for Google Mobile Ads (not served here): a banner that never fills; it loads as the
// stand-in InterstitialAd does, reporting the failure to the listener set by then.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Extends View here, while the SDK's AdView is a ViewGroup.
 */
public class AdView extends View {

    private final InterstitialAd loader;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        loader = new InterstitialAd(context);
    }

    public void setAdListener(AdListener adListener) {
        loader.setAdListener(adListener);
    }

    public void loadAd(AdRequest adRequest) {
        loader.loadAd(adRequest);
    }

    /** A load still pending reports to no one. */
    public void destroy() {
        loader.setAdListener(null);
    }
}
