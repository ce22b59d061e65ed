/*
 * Shows the picture files saved in the "Locket Photo Frames" folder on external storage as an
 * animated grid, and lets the user open, delete or share them. Tapping a picture puts its path and
 * bitmap into the shared Global application object and opens FinishedActivity. Every way out
 * towards MainActivity goes through the same interstitial chain: Facebook first, then Google, then
 * AppLovin, and finally direct navigation when none is ready. When an ad is shown, the move to
 * MainActivity happens in that ad's dismiss callback, not in the click or back handler. onCreate
 * must finish setting up all three ads before the back paths can use them.
 */
package com.syrirel.locketphotoframes;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.applovin.adview.AppLovinInterstitialAd;
import com.applovin.adview.AppLovinInterstitialAdDialog;
import com.applovin.sdk.AppLovinAd;
import com.applovin.sdk.AppLovinAdDisplayListener;
import com.applovin.sdk.AppLovinSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.net.MalformedURLException;
import java.net.URI;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;

public class GalleryActivity extends Activity {

    AdRequest adRequest;
    private AppLovinInterstitialAdDialog appLovinGalleryBack;
    InterstitialAd mInterstitialAdFacebookGalleryBack;
    com.google.android.gms.ads.InterstitialAd mInterstitialAdGalleryBack;
    private static String IRON_SOURCE_INTERSTITIAL_GALLERY_BACK = "gallery";


    /**
     * Errors are ignored here, so after a failed load isAdLoaded() stays false and the back
     * handlers fall through to the next network.
     */
    public void loadInterstitialAdFacebookGalleryBack(){
        mInterstitialAdFacebookGalleryBack = new InterstitialAd(this, getResources().getString(R.string.facebook_id_2));
        // Set listeners for the Interstitial Ad
        mInterstitialAdFacebookGalleryBack.setAdListener(new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {
            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                Intent intent = new Intent(GalleryActivity.this, MainActivity.class);
                // NEW_TASK together with CLEAR_TASK clears the back stack, so MainActivity becomes
                // the only activity left; the matching callbacks for the other two networks do the
                // same.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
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
        mInterstitialAdFacebookGalleryBack.loadAd();
    }
    /**
     * No load call is made on this dialog; whether it can be shown is checked only through
     * isAdReadyToDisplay() in the back handlers.
     */
    private void loadAppLovinGalleryBack(){
        // Create the dialog explicitly so its events can be listened to
        appLovinGalleryBack = AppLovinInterstitialAd.create(AppLovinSdk.getInstance(this), this);

        //listen when app lovin ads appear and dissapear
        appLovinGalleryBack.setAdDisplayListener(new AppLovinAdDisplayListener() {

            @Override
            public void adDisplayed(AppLovinAd ad) {

            }

            @Override
            public void adHidden(AppLovinAd ad) {
                Intent intent = new Intent(GalleryActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
            }
        });
    }
    AdView adView;
    /**
     * Folder that is scanned for pictures; it is set at the top of onCreate.
     */
    File imageDir;
    private Context mContext;
    Global mGlobal;
    /**
     * Copy of the "activity" extra from the launching intent; onBackPressed handles "finished" and
     * "main" specially and simply finishes for any other value.
     */
    String previous_activity;

    ImageButton btn_back;
    Intent in;
    File[] mediaFiles;
    ArrayList<String> pathArray = new ArrayList<String>();

    GridView gridView ;
    AdapterGridGallery adapter;
    /**
     * Set by any delete attempt; it changes where Back goes when this screen was opened from
     * "finished".
     */
    boolean isDeleted;


    @Override
    public void onCreate(Bundle saved) {
        imageDir = new File(Environment.getExternalStorageDirectory().toString() + "/Locket Photo Frames");
        super.onCreate(saved);
        mContext = this;

        isDeleted = false;
        mGlobal = (Global) getApplicationContext();

        previous_activity = getIntent().getStringExtra("activity");

		/* used to hide the notification bar */
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_gallery);

        // admob
        adView = (AdView) findViewById(R.id.activity_gallery_adview);
        // Create ad request.
        final AdRequest adRequest1 = new AdRequest.Builder().build();

        // Begin loading the banner.
        adView.loadAd(adRequest1);
        // If the banner fails to load, it is removed from the main linear layout so it leaves no
        // empty strip.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdFailedToLoad(int i) {
                LinearLayout ll = (LinearLayout) findViewById(R.id.activity_gallery_main_linear_layout);
                ll.removeView(adView);
                super.onAdFailedToLoad(i);
            }
        });

        AppLovinSdk.initializeSdk(this);
        loadAppLovinGalleryBack();

        loadInterstitialAdFacebookGalleryBack();


        mInterstitialAdGalleryBack = new com.google.android.gms.ads.InterstitialAd(this);
        mInterstitialAdGalleryBack.setAdUnitId(getResources().getString(R.string.admob_intersitial_id_2_gallery));
        // Set an AdListener.
        mInterstitialAdGalleryBack.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {

                mInterstitialAdGalleryBack.loadAd(adRequest);

                Intent intent = new Intent(GalleryActivity.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load is only logged; isLoaded() then stays false, so the back handlers
                // skip this network.
                Log.d("adMob_error", "" + errorCode);
                super.onAdFailedToLoad(errorCode);
            }

        });
        adRequest = new AdRequest.Builder().build();
        mInterstitialAdGalleryBack.loadAd(adRequest);


        btn_back = (ImageButton) findViewById(R.id.gallery_back_button);
        btn_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                // Ads are tried in a fixed order of priority, and at most one is shown; the intent
                // below runs only when no ad is ready.
                if (mInterstitialAdFacebookGalleryBack.isAdLoaded()) {
                    mInterstitialAdFacebookGalleryBack.show();
                }
                else if (mInterstitialAdGalleryBack.isLoaded()) {
                    mInterstitialAdGalleryBack.show();
                }
                else if (appLovinGalleryBack.isAdReadyToDisplay()) {
                    appLovinGalleryBack.show();
                }
                else {
                    Intent intent = new Intent(GalleryActivity.this, MainActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(intent);
                    finish();
                }
            }
        });

        // File.list() returns null when the path is not a readable directory. Without this check
        // gridView and adapter stay null and only the toast appears.
        if (imageDir.exists() && imageDir.list() != null) {
            mediaFiles = imageDir.listFiles();

            for (File f : mediaFiles) {

                // Subdirectories are skipped, so the grid holds plain files only.
                if (f.isFile()) {
                    pathArray.add("file://" + f.getPath());
                }
            }

            // The paths are sorted in reverse string order, so ".../b.jpg" comes before
            // ".../a.jpg".
            Collections.sort(pathArray,Collections.reverseOrder());

            gridView = (GridView) findViewById(R.id.gallery_grid_view);

            adapter = new AdapterGridGallery(pathArray, mContext);

            gridView.setAdapter(adapter);

            Animation anim = AnimationUtils.loadAnimation(this.getApplicationContext(),
                    R.anim.fly_in_from_center);
            gridView.setAnimation(anim);
            anim.start();

            gridView.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                    // Stores the chosen picture's path and a bitmap sized to the screen in Global,
                    // where FinishedActivity can read them; the "gallery" extra tells it where it
                    // was opened from.
                    mGlobal.setGalleryPicturePath("file://" + pathArray.get(position));
                    mGlobal.setGalleryPicture(Utils.loadBitmap(pathArray.get(position), Utils.getScreenWidth(GalleryActivity.this), Utils.getScreenHeight(GalleryActivity.this)));

                    Intent i = new Intent(GalleryActivity.this, FinishedActivity.class);
                    i.putExtra("activity", "gallery");
                    startActivity(i);
                    finish();
                }
            });

            // Long-pressing a grid item then opens the menu built in onCreateContextMenu.
            registerForContextMenu(gridView);
        }


        else if (!imageDir.exists() || imageDir.list() == null){
            Toast.makeText(GalleryActivity.this, "You don't have any pictures.",Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onDestroy() {
        // Frees the banner and the Facebook interstitial; the Google and AppLovin objects are not
        // released here.
        adView.destroy();
        mInterstitialAdFacebookGalleryBack.destroy();
        super.onDestroy();
    }

    @Override
    public void onBackPressed(){
        // When opened from "finished" with no delete attempt, Back returns to FinishedActivity;
        // after a delete attempt it goes home through the ad chain.
        if(previous_activity.equals("finished")){
            if (isDeleted){
                if (mInterstitialAdFacebookGalleryBack.isAdLoaded()) {
                    mInterstitialAdFacebookGalleryBack.show();
                }
                else if (mInterstitialAdGalleryBack.isLoaded()) {
                    mInterstitialAdGalleryBack.show();
                }
                else if (appLovinGalleryBack.isAdReadyToDisplay()){
                    appLovinGalleryBack.show();
                }
                else {
                    Intent i = new Intent(GalleryActivity.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                    finish();
                }
            }else{
                Intent intent = new Intent(GalleryActivity.this, FinishedActivity.class);
                intent.putExtra("activity", "gallery");
                startActivity(intent);
                finish();
            }
        }
        else if (previous_activity.equals("main")){
            if (mInterstitialAdFacebookGalleryBack.isAdLoaded()) {
                mInterstitialAdFacebookGalleryBack.show();
            }
            else if (mInterstitialAdGalleryBack.isLoaded()) {
                mInterstitialAdGalleryBack.show();
            }
            else if (appLovinGalleryBack.isAdReadyToDisplay()){
                appLovinGalleryBack.show();
            }
            else {
                // With no ad ready, finishing simply reveals whatever activity lies below this
                // one.
                finish();
            }
        }
        else {
            finish();
        }
    }

    String name=null;

    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);
        menu.setHeaderTitle("Context Menu");
        menu.add(0, v.getId(), 0, "Delete");
        menu.add(0, v.getId(), 0, "Share Picture");
        menu.add(0, v.getId(), 0, "Cancel");
    }
    @Override
    public boolean onContextItemSelected(MenuItem item) {
        if (item.getTitle() == "Delete") {
            AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
            String deletePath = pathArray.get(info.position);
            URI fileUri = null;
            try {
                URL url = new URL(deletePath);
                fileUri = URI.create(deletePath.replace(" ", "%20"));
            } catch (MalformedURLException e) {
                e.printStackTrace();
            }
            File fileToDelete = new File(fileUri);
            String filePath = fileToDelete.getPath();

            // Only a successful delete removes the list entry and the MediaStore row whose DATA
            // column equals the same path, and then rebuilds the adapter so positions match again.
            boolean deleted = fileToDelete.delete();

            if (deleted) {
                pathArray.remove(info.position);

                ContentResolver contentResolver = getContentResolver();

                contentResolver.delete(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.Images.Media.DATA + "=?", new String[]{filePath});

                gridView.setAdapter(new AdapterGridGallery(pathArray, mContext));
            } else {
                Toast.makeText(GalleryActivity.this, "Remove unsuccessful.", Toast.LENGTH_SHORT).show();
            }
            // This is set whether or not the file was actually deleted.
            isDeleted = true;
        }else if (item.getTitle() == "Share Picture") {
            AdapterContextMenuInfo info = (AdapterContextMenuInfo) item.getMenuInfo();
            String sharePath = pathArray.get(info.position);

            Uri bmpUri = Uri.parse(sharePath);

            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            share.putExtra(Intent.EXTRA_STREAM,bmpUri);
            startActivity(Intent.createChooser(share, "Share image using"));

        }
        else if (item.getTitle() == "Cancel") {
            return true;
        }
        else {
            // Unknown items return false so the framework keeps handling the selection; handled
            // items fall through to return true.
            return false;
        }
        return true;
    }
}
