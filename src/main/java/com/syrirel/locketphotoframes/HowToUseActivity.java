/*
 * Shows a how-to-use screen with a banner ad at the bottom; the OK button just finishes the
 * activity. If the banner fails to load, the ad view is removed and the content is re-anchored to
 * the bottom of the parent so no gap is left. The banner is destroyed in onDestroy.
 */
package com.syrirel.locketphotoframes;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class HowToUseActivity extends Activity {

    ImageButton ok_btn;
    RelativeLayout how_to_use_content;
    LinearLayout ok_btn_wrapper;
    ImageView img4;
    AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // hide the notification bar
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_how_to_use);

        // initialize ok button
        ok_btn = (ImageButton) findViewById(R.id.how_to_use_ok_button);
        ok_btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        how_to_use_content = (RelativeLayout) findViewById(R.id.how_to_use_content);
        // admob
        adView = (AdView) findViewById(R.id.activity_how_to_use_adView);
        // Create ad request.
        final AdRequest adRequest1 = new AdRequest.Builder().build();
        // Begin loading the banner.
        adView.loadAd(adRequest1);
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                RelativeLayout ll = (RelativeLayout) findViewById(R.id.activity_how_to_use_main_relatve_layout);
                ll.removeView(adView);
                // Passing 0 as the anchor for ABOVE clears that rule, so the content no longer
                // sits above the removed ad and instead aligns to the parent's bottom.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) how_to_use_content.getLayoutParams();
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                params.addRule(RelativeLayout.ABOVE, 0);
                how_to_use_content.setLayoutParams(params);
                super.onAdFailedToLoad(i);
            }
        });
    }

    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }
}
