/*
 * Lets the user crop a picture and set the crop as the device wallpaper. onCreate reads the
 * picture path from Global, decodes it at screen size and shows it in a free-aspect crop view. The
 * finish button hands the cropped bitmap to WallpaperManager and closes the activity.
 */
package com.syrirel.locketphotoframes;

import android.app.Activity;
import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.Toast;

import com.edmodo.cropper.CropImageView;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * This activity is used for setting the selected picture as your wallpaper
 */
public class WallpaperActivity extends Activity {
    ImageButton btn_finish;
    Bitmap bitmap;
    CropImageView cropImageView;
    Uri uri;
    URL url;
    String bitmapPath;
    int screenWidth, screenHeight;
    private Global mGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_wallpaper);
        mGlobal = (Global) getApplicationContext();

        btn_finish = (ImageButton) findViewById(R.id.wallpaper_button_finish);
        cropImageView = (CropImageView) findViewById(R.id.wallpaper_CropImageView);

        bitmapPath = mGlobal.getWallpaperPicturePath();
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;

        try {
            url = new URL(bitmapPath);
            uri = Uri.parse(url.toString());
            bitmap = Utils.loadBitmap(uri.getPath(), screenWidth, screenHeight);
            // Stretches to exactly the screen size without filtering, ignoring aspect ratio; for
            // example, 800×600 on a 1080×1920 screen becomes 1080×1920.
            bitmap = Bitmap.createScaledBitmap(bitmap, screenWidth, screenHeight, false);
        } catch (MalformedURLException e1) {
            // On a malformed path, bitmap is not assigned, so the crop view receives null on first
            // creation.
            e1.printStackTrace();
        }
        cropImageView.setImageBitmap(bitmap);
        cropImageView.setGuidelines(1);
        // A free aspect ratio lets the crop rectangle take any shape.
        cropImageView.setFixedAspectRatio(false);

        btn_finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                WallpaperManager myWallpaperManager = WallpaperManager.getInstance(getApplicationContext());
                try {
                    // Only the cropped region becomes the wallpaper. A failed write is just
                    // printed, and the activity still finishes below.
                    myWallpaperManager.setBitmap(cropImageView.getCroppedImage());
                    Toast.makeText(WallpaperActivity.this, "Your new wallpaper has been set", Toast.LENGTH_SHORT).show();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                WallpaperActivity.this.finish();
            }
        });
    }
}
