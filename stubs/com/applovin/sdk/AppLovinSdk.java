// Stand-in for the AppLovin SDK (not served here): there is no ad server to initialize.
package com.applovin.sdk;

import android.content.Context;

public class AppLovinSdk {

    /**
     * A new object each call here, unlike the SDK, which returns one shared instance.
     */
    public static AppLovinSdk getInstance(Context context) {
        return new AppLovinSdk();
    }

    public static void initializeSdk(Context context) {
    }
}
