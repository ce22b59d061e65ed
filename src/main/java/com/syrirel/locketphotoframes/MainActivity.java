/*
 * Entry screen after the splash: one button opens the gallery and the other opens How to use, and
 * both leave this screen on the stack.
 */
package com.syrirel.locketphotoframes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageButton;

/**
 * Main screen: opens the gallery and How to use
 */
public class MainActivity extends Activity {

    ImageButton btn_gallery;
    ImageButton btn_how_to_use;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requested before setContentView, as Android requires, to drop the title bar; the flags
        // below hide the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        btn_gallery = (ImageButton) findViewById(R.id.main_gallery_button);
        btn_gallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, GalleryActivity.class);
                // Marks the gallery as opened from here, so its back press just closes it and
                // returns to this screen.
                intent.putExtra("activity", "main");
                startActivity(intent);
            }
        });

        btn_how_to_use = (ImageButton) findViewById(R.id.main_how_to_use_button);
        btn_how_to_use.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MainActivity.this, HowToUseActivity.class));
            }
        });
    }
}
