/*
 * Plays the launcher's part under Robolectric. launch resolves the launcher activity from the
 * manifest through PackageManager, builds it with that intent, and drains the main looper until
 * the splash's Next button shows. Other tests reuse launch, and start also draws the resulting
 * window into target/start.png and prints its location.
 */
package com.syrirel.locketphotoframes;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start: does the Android launcher's part under Robolectric, the app's host here (no device).
 * Run it with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    /** Starts the manifest's launcher activity and runs the main looper until the splash shows Next. */
    static Activity launch() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Class<? extends Activity> launcherClass =
                Class.forName(launcher.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(launcherClass, launcher).setup().get();
        View next = activity.findViewById(R.id.btn_next);
        // Gives up after 20 seconds and returns the activity anyway, leaving callers to check
        // Next's visibility.
        long deadline = System.nanoTime() + 20_000_000_000L;
        while (next.getVisibility() != View.VISIBLE && System.nanoTime() < deadline) {
            // Sleeps so background work can progress, then runs whatever it posted to the main
            // looper.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return activity;
    }

    @Test
    public void start() throws Exception {
        Activity activity = launch();
        View window = activity.getWindow().getDecorView();
        // Sized to the laid-out window; a zero width or height would make createBitmap throw.
        Bitmap picture = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(picture));
        File png = new File("target/start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Started " + activity.getComponentName().getClassName() + "; its window: "
                + png.getAbsolutePath());
    }
}
