/*
 * Drives FinishedActivity the way a user reaches it, by tapping a gallery cell. It then checks the
 * picture, both buttons, and the whole wallpaper path through the crop screen to WallpaperManager.
 * Robolectric records started intents instead of starting activities, so each next screen is built
 * by hand from the recorded intent. Native graphics mode makes bitmaps real, so PNG files are
 * written and decoded at their true sizes.
 */
package com.syrirel.locketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.GridView;
import android.widget.ImageView;

import com.edmodo.cropper.CropImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class FinishedActivityTest {

    /** Opens the gallery's only picture as a user would: its cell is tapped. */
    private static FinishedActivity openFromGallery() throws Exception {
        GalleryActivityTest.picture("1.png", 60, 40);
        GalleryActivity gallery = GalleryActivityTest.gallery("main");
        GridView grid = (GridView) gallery.findViewById(R.id.gallery_grid_view);
        // Tapping cell 0 makes the gallery load the picture into Global and record the intent for
        // FinishedActivity, which is then built from that intent.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        return Robolectric.buildActivity(FinishedActivity.class, shadowOf(gallery).getNextStartedActivity())
                .setup().get();
    }

    private static Bitmap bitmapOf(ImageView view) {
        // Assumes the view shows a BitmapDrawable; any other drawable fails the cast.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void showsThePictureAndOpensWallpaperOrGallery() throws Exception {
        FinishedActivity finished = openFromGallery();
        Global global = (Global) RuntimeEnvironment.getApplication();
        // assertSame requires the screen to show the very Bitmap object Global holds, not a
        // decoded copy.
        assertSame(global.getGalleryPicture(), bitmapOf((ImageView) finished.findViewById(R.id.finished_picture)));

        finished.findViewById(R.id.finished_wallpaper_button).performClick();
        assertEquals(global.getGalleryPicturePath(), global.getWallpaperPicturePath());
        assertEquals(WallpaperActivity.class.getName(),
                shadowOf(finished).getNextStartedActivity().getComponent().getClassName());

        finished.findViewById(R.id.finished_gallery_button).performClick();
        Intent gallery = shadowOf(finished).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("finished", gallery.getStringExtra("activity"));
        // The gallery button must also close this screen.
        assertTrue(finished.isFinishing());
    }

    @Test
    public void wallpaperSetsTheCroppedPicture() throws Exception {
        FinishedActivity finished = openFromGallery();
        finished.findViewById(R.id.finished_wallpaper_button).performClick();
        WallpaperActivity wallpaper = Robolectric.buildActivity(WallpaperActivity.class,
                shadowOf(finished).getNextStartedActivity()).setup().get();
        // Runs the work the crop screen posted to the main looper, so its image is set before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();

        Bitmap shown = bitmapOf((ImageView) wallpaper.findViewById(com.edmodo.cropper.R.id.ImageView_image));
        // The picture is expected to be scaled to the full screen size, whatever its own 60x40.
        assertEquals(Utils.getScreenWidth(wallpaper), shown.getWidth());
        assertEquals(Utils.getScreenHeight(wallpaper), shown.getHeight());
        Bitmap cropped = ((CropImageView) wallpaper.findViewById(R.id.wallpaper_CropImageView)).getCroppedImage();
        // The crop window starts narrower than the picture, so the crop is a real part of it.
        assertTrue(cropped.getWidth() < shown.getWidth());

        wallpaper.findViewById(R.id.wallpaper_button_finish).performClick();
        Bitmap set = shadowOf(WallpaperManager.getInstance(wallpaper)).getBitmap(WallpaperManager.FLAG_SYSTEM);
        // The system wallpaper must have exactly the cropped size, which shows that the crop, not
        // the whole picture, was set.
        assertEquals(cropped.getWidth(), set.getWidth());
        assertEquals(cropped.getHeight(), set.getHeight());
        assertEquals("Your new wallpaper has been set", ShadowToast.getTextOfLatestToast());
        assertTrue(wallpaper.isFinishing());
    }
}
