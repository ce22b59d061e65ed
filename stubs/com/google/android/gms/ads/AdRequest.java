// Stand-in for Google Mobile Ads (not served here): no ad server exists, so no ad ever fills.
package com.google.android.gms.ads;

public class AdRequest {

    /** The code an offline SDK reports when a load fails. */
    public static final int ERROR_CODE_NETWORK_ERROR = 2;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
