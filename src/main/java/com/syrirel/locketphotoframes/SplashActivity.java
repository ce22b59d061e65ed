/*
 * Shows the full-screen welcome screen, preloads three interstitial ads and then hands control to
 * MainActivity. onCreate loads the AdMob, AppLovin and Facebook interstitials, scans the app's
 * picture folder into the shared Global gallery list, schedules a one-off reminder alarm on the
 * first splash, and starts a background thread that reveals a spinner and then the next button.
 * Pressing next shows the first ready ad in the order Facebook, AdMob, AppLovin. Each ad's close
 * callback, or the branch taken when no ad is ready, starts MainActivity and finishes this
 * activity.
 */
package com.syrirel.locketphotoframes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Welcome Activity of the Application
 */
public class SplashActivity extends Activity {

    protected boolean _active = true;
    /**
     * Milliseconds the splash thread sleeps at each of its two pauses, so the spinner appears
     * after 3 s and the next button after about 6 s.
     */
    protected int _splashTime = 3000;
    ImageButton btn_next;
    File imageDir;
    File[] mediaFiles;
    ArrayList<String> pathArray;
    ImageView loading;
    RelativeLayout loading_relative;
    InterstitialAd mInterstitialAdEntrance;
    private static String IRON_SOURCE_INTERSTITIAL_ENTRANCE = "entrance";
    AdRequest adRequest1;
    com.facebook.ads.InterstitialAd mInterstitialAdFacebookEntrance;
    private AppLovinInterstitialAdDialog appLovinEntrance;
    private SharedPreferences myPrefs;
    Global global;
    /**
     * Broadcast to AlarmReceiver built in onCreate; startNotificationAlarm and
     * cancelNotificationAlarm both use the PendingIntent below, so they must run after onCreate.
     */
    private Intent alarmIntent;
    private PendingIntent pendingIntent;

    /**
     * Creates the Facebook interstitial and starts loading it; the click handler checks isAdLoaded
     * before showing it, and dismissing the shown ad moves on to MainActivity.
     */
    public void loadInterstitialAdFacebookEntrance() {

        mInterstitialAdFacebookEntrance = new com.facebook.ads.InterstitialAd(SplashActivity.this, getResources().getString(R.string.facebook_id_1));
        // Set listeners for the Interstitial Ad
        mInterstitialAdFacebookEntrance.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intentMain = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(intentMain);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A load failure is only logged, so the click handler falls through to the AdMob
                // or AppLovin ad, or straight to MainActivity.
                Log.d("face_error", adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
            }

            @Override
            public void onAdClicked(Ad ad) {
            }

            @Override
            public void onLoggingImpression(Ad ad) {
            }
        });

        // load the ad
        mInterstitialAdFacebookEntrance.loadAd();
    }

    /**
     * Creates the AppLovin interstitial dialog without showing it; readiness is checked at click
     * time with isAdReadyToDisplay, and hiding the ad continues to MainActivity like the other
     * close callbacks.
     */
    private void loadAppLovinEntrance() {
        appLovinEntrance = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);
        appLovinEntrance.setAdDisplayListener(new AppLovinAdDisplayListener() {
            @Override
            public void adDisplayed(AppLovinAd appLovinAd) {
            }

            @Override
            public void adHidden(AppLovinAd appLovinAd) {
                Intent openstartingpoint = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(openstartingpoint);
                finish();
            }
        });
    }

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        global = (Global) getApplicationContext();

        loading = (ImageView) findViewById(R.id.loading_splash);
        btn_next = (ImageButton) findViewById(R.id.btn_next);
        loading_relative = (RelativeLayout) findViewById(R.id.ll_wrapper);
        mInterstitialAdEntrance = new InterstitialAd(this);
        mInterstitialAdEntrance.setAdUnitId(getResources().getString(R.string.admob_intersitial_id_1_change_frame));

        mInterstitialAdEntrance.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                // Load the next interstitial.
                mInterstitialAdEntrance.loadAd(adRequest1);
                // After the reload request, closing this ad leaves for MainActivity the same way
                // the other networks' close callbacks do.
                Intent openstartingpoint = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(openstartingpoint);
                finish();
                super.onAdClosed();
            }

        });
        // The request is kept in a field because onAdClosed reuses it for the reload.
        adRequest1 = new AdRequest.Builder().build();
        mInterstitialAdEntrance.loadAd(adRequest1);

        /**
         * Initializing Admob Ad
         */
        MobileAds.initialize(this, getResources().getString(R.string.admob_app_id));

        AppLovinSdk.initializeSdk(this);
        loadAppLovinEntrance();

        loadInterstitialAdFacebookEntrance();


        btn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the first ready ad in a fixed order: Facebook, then AdMob, then AppLovin.
                // If none is ready it opens MainActivity at once, so the button always leads on.
                if (mInterstitialAdFacebookEntrance.isAdLoaded()) {
                    mInterstitialAdFacebookEntrance.show();
                } else if (mInterstitialAdEntrance.isLoaded()) {
                    mInterstitialAdEntrance.show();
                } else if (appLovinEntrance.isAdReadyToDisplay()) {
                    appLovinEntrance.show();
                } else {
                    Intent openstartingpoint = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(openstartingpoint);
                    finish();
                }
            }
        });

        pathArray = new ArrayList<String>();
        imageDir = new File(Environment.getExternalStorageDirectory().toString() + "/Locket Photo Frames");
        if (imageDir.exists()) {
            if (imageDir.list() != null) {
                mediaFiles = imageDir.listFiles();
                for (File file : mediaFiles) {
                    if (file.isFile()) {
                        pathArray.add("file://" + file.getPath());
                    }
                }
                Collections.sort(pathArray, Collections.reverseOrder());
                global.setPathArrayGallery(pathArray);
            }
        }

        alarmIntent = new Intent(this, AlarmReceiver.class);
        // Request code 0 and flags 0; startNotificationAlarm and cancelNotificationAlarm both act
        // on this one PendingIntent.
        pendingIntent = PendingIntent.getBroadcast(this, 0, alarmIntent, 0);

        // The alarm is scheduled only while Global's splash count is 0. Setting it to 1 stops
        // later splashes that see the same Global from scheduling it again.
        if (global.getSplashCount() == 0) {
            startNotificationAlarm();
            global.setSplashCount(1);
        }

        final Animation rotateAnimation = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.rotate);
        // The rotation is stretched to 5 s, longer than the 3 s the spinner stays visible before
        // the thread clears it.
        rotateAnimation.setDuration(5000);
        // Runs the timing off the main thread; every view change is posted back to the UI thread
        // through View.post, because views must only be touched on that thread.
        Thread splashThread = new Thread() {
            @Override
            public void run() {
                try {
                    // An interrupted sleep is ignored, so the sequence simply continues early.
                    sleep(_splashTime);
                } catch (Exception e) {

                }

                loading_relative.post(new Runnable() {
                    @Override
                    public void run() {
                        loading_relative.setVisibility(View.VISIBLE);
                    }
                });

                loading.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.setVisibility(View.VISIBLE);
                        loading.startAnimation(rotateAnimation);
                    }
                });

                try {
                    sleep(_splashTime);
                } catch (Exception e) {

                }
                loading.post(new Runnable() {
                    @Override
                    public void run() {
                        loading.clearAnimation();
                        loading.setVisibility(View.GONE);
                    }
                });

                // The next button and its label appear only at the end, about 2 × _splashTime
                // after start; by then the ads have had about 6 s to load.
                btn_next.post(new Runnable() {
                    @Override
                    public void run() {
                        btn_next.setVisibility(View.VISIBLE);
                        findViewById(R.id.btn_next_label).setVisibility(View.VISIBLE);
                    }
                });
            }
        };
        splashThread.start();
    }

    @Override
    protected void onDestroy() {
        // Releases the Facebook ad object created in onCreate.
        mInterstitialAdFacebookEntrance.destroy();
        super.onDestroy();
    }

    /**
     * Schedules one wake-up broadcast to AlarmReceiver at 19:30 three days from today and stores
     * that same time under next_alarm_time.
     */
    @SuppressLint("NewApi")
    public void startNotificationAlarm() {
        AlarmManager alarmManager = (AlarmManager) this.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();

        calendar.setTimeInMillis(System.currentTimeMillis());
        // Only hour and minute are set; date, seconds and milliseconds are kept from now, so at
        // 10:00:12 on day D the base becomes 19:30:12 on day D.
        calendar.set(Calendar.HOUR_OF_DAY, 19);
        calendar.set(Calendar.MINUTE, 30);
        myPrefs = this.getSharedPreferences("myAppPrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = myPrefs.edit();
        // 24 * 60 * 60 * 1000 * 3 = 259,200,000 ms, which is three days and fits in an int. The
        // stored value equals the alarm time used below.
        prefsEditor.putLong("next_alarm_time", calendar.getTimeInMillis() + 24 * 60 * 60 * 1000 * 3);
        prefsEditor.commit();

        // From KitKat on, set may be batched and delivered late, so setExact is used there to fire
        // at the stored time.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            alarmManager.setExact(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 24 * 60 * 60 * 1000 * 3, pendingIntent);
        } else {
            alarmManager.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis() + 24 * 60 * 60 * 1000 * 3, pendingIntent);
        }
    }

    /**
     * Removes the scheduled alarm and then cancels the PendingIntent itself, using the
     * pendingIntent field set in onCreate.
     */
    public void cancelNotificationAlarm(Context context) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(ALARM_SERVICE);
        alarmManager.cancel(pendingIntent);
        pendingIntent.cancel();
    }
}
