// Stand-in for the Aviary SDK (not served here): the intent that starts its content delivery
// service. The service itself is not rebuilt; the intent is explicit, as Android 5+ requires.
package com.aviary.android.feather.common;

import android.content.Context;
import android.content.Intent;

public class AviaryIntent {

    public static final String ACTION_CDS_INIT = "aviary.intent.action.CDS_INIT";

    public static Intent createCdsInitIntent(Context context, String apiKey, String apiSecret) {
        return new Intent(ACTION_CDS_INIT)
                .setPackage(context.getPackageName())
                .putExtra("apiKey", apiKey)
                .putExtra("apiSecret", apiSecret);
    }
}
