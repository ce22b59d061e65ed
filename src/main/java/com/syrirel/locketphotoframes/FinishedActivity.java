/*
 * Shows, full screen, the bitmap Global holds for the picture picked in the gallery. The wallpaper
 * button copies Global's gallery path into its wallpaper path before starting WallpaperActivity,
 * and this screen stays on the stack. The gallery button starts GalleryActivity marked as coming
 * from "finished" and closes this screen.
 */
package com.syrirel.locketphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

/**
 * Shows the picture opened from the gallery; sets it as wallpaper or goes back to the gallery
 */
public class FinishedActivity extends Activity {

    ImageView picture;
    ImageButton btn_wallpaper;
    ImageButton btn_gallery;
    private Global mGlobal;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This must come before setContentView, because Android rejects window features requested
        // after content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_finished);
        // The application object is the Global that carries pictures and paths between screens.
        mGlobal = (Global) getApplicationContext();

        picture = (ImageView) findViewById(R.id.finished_picture);
        picture.setImageBitmap(mGlobal.getGalleryPicture());

        btn_wallpaper = (ImageButton) findViewById(R.id.finished_wallpaper_button);
        btn_wallpaper.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGlobal.setWallpaperPicturePath(mGlobal.getGalleryPicturePath());
                startActivity(new Intent(FinishedActivity.this, WallpaperActivity.class));
            }
        });

        btn_gallery = (ImageButton) findViewById(R.id.finished_gallery_button);
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(FinishedActivity.this, GalleryActivity.class);
                // Tells the gallery which screen opened it, since where its back press leads
                // depends on this value.
                intent.putExtra("activity", "finished");
                startActivity(intent);
                finish();
            }
        });
    }
}
