/*
 * Tests GalleryActivity against real PNG files in its pictures folder. It covers the grid's order,
 * the toast when there are no pictures, tapping a cell, the long-press menu's share, cancel and
 * delete, and where back leads. The picture and gallery helpers are also used by other tests. Each
 * check reads the next intent Robolectric recorded, and a small ContentProvider registered under
 * the media authority answers the gallery's deletes by path.
 */
package com.syrirel.locketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashSet;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GalleryActivityTest {

    /**
     * Positions of the items in the long-press menu, top to bottom.
     */
    private static final int DELETE = 0, SHARE = 1, CANCEL = 2;

    /** The device's MediaStore, as far as the gallery uses it: Robolectric's own deletes by row id only. */
    public static class MediaStoreRows extends ContentProvider {
        /**
         * Paths a test puts in; a delete removes the one named by the first selection argument.
         */
        final Set<String> paths = new HashSet<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sortOrder) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            // Reports one row deleted if that path was present, else zero, so deleting the same
            // path twice gives zero the second time.
            return paths.remove(args[0]) ? 1 : 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Writes a real PNG of that size into the app's pictures folder. */
    static File picture(String name, int width, int height) throws Exception {
        // The external storage folder the gallery lists. mkdirs returns false when it already
        // exists, which is harmless when a test writes a second file.
        File dir = new File(Environment.getExternalStorageDirectory(), "Locket Photo Frames");
        dir.mkdirs();
        File file = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A blank ARGB_8888 bitmap compressed to PNG. PNG is lossless, so quality 100 has no
            // effect and the file decodes back to width x height.
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    static GalleryActivity gallery(String previousActivity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GalleryActivity.class);
        // The extra names the screen that opened the gallery, as MainActivity and FinishedActivity
        // set it.
        return Robolectric.buildActivity(GalleryActivity.class, intent.putExtra("activity", previousActivity))
                .setup().get();
    }

    private static GridView grid(GalleryActivity activity) {
        return (GridView) activity.findViewById(R.id.gallery_grid_view);
    }

    /** Long-presses the cell at that position and picks that item of the context menu. */
    private static void contextMenu(GalleryActivity activity, int position, int item) {
        // Drains the main looper so that posted work, such as layout, has run and the cell exists.
        shadowOf(Looper.getMainLooper()).idle();
        grid(activity).getChildAt(position).performLongClick();
        AlertDialog menu = (AlertDialog) ShadowDialog.getLatestDialog();
        // Clicks the menu row at that index, then drains the looper so the choice's effects, such
        // as toasts and grid updates, have run.
        shadowOf(menu.getListView()).performItemClick(item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void gridShowsThePicturesNewestNameFirst() throws Exception {
        picture("1.png", 40, 30);
        picture("2.png", 40, 30);
        GridView grid = grid(gallery("main"));

        assertEquals(2, grid.getAdapter().getCount());
        // 2.png comes first because pictures are listed by name, highest first.
        assertTrue(((String) grid.getAdapter().getItem(0)).endsWith("/2.png"));
        assertTrue(((String) grid.getAdapter().getItem(1)).endsWith("/1.png"));
    }

    @Test
    public void noFolderToastsThatThereAreNoPictures() {
        // No picture is written, so the folder does not exist.
        gallery("main");
        assertEquals("You don't have any pictures.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void tapLoadsThePictureAndOpensFinished() throws Exception {
        File file = picture("1.png", 40, 30);
        GalleryActivity activity = gallery("main");
        GridView grid = grid(activity);
        grid.performItemClick(grid.getChildAt(0), 0, 0);

        Global global = (Global) RuntimeEnvironment.getApplication();
        // Global receives the decoded picture, at the 40-pixel width written above.
        assertEquals(40, global.getGalleryPicture().getWidth());
        assertEquals("file://file://" + file, global.getGalleryPicturePath());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(FinishedActivity.class.getName(), next.getComponent().getClassName());
        // FinishedActivity is marked as opened from the gallery, and the gallery closes itself.
        assertEquals("gallery", next.getStringExtra("activity"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void contextMenuDeletesSharesAndCancels() throws Exception {
        File first = picture("1.png", 40, 30);
        File second = picture("2.png", 40, 30);
        MediaStoreRows mediaStore = Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        // Only the first file has a media row, so its deletion can be checked through the
        // provider.
        mediaStore.paths.add(first.getPath());
        GalleryActivity activity = gallery("main");

        // Position 1 is 1.png, since 2.png is listed first.
        contextMenu(activity, 1, SHARE);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("image/*", share.getType());
        Uri stream = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The send is wrapped in a chooser, and its stream points at the file itself.
        assertEquals(first.getPath(), stream.getPath());

        contextMenu(activity, 1, CANCEL);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Cancel must start nothing and leave the file in place.
        assertTrue(first.exists());

        contextMenu(activity, 1, DELETE);
        assertFalse(first.exists());
        assertTrue(mediaStore.paths.isEmpty());
        // Deleting removes the file, its media row and its grid cell.
        assertEquals(1, grid(activity).getAdapter().getCount());

        // With 2.png already gone from disk, deleting its cell fails and must say so.
        assertTrue(second.delete());
        contextMenu(activity, 0, DELETE);
        assertEquals("Remove unsuccessful.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backGoesWhereThePreviousScreenAndDeletionsSay() throws Exception {
        picture("1.png", 40, 30);
        Robolectric.setupContentProvider(MediaStoreRows.class, "media");
        // Opened from "finished", back returns to FinishedActivity.
        GalleryActivity fromFinished = gallery("finished");
        fromFinished.onBackPressed();
        Intent back = shadowOf(fromFinished).getNextStartedActivity();
        assertEquals(FinishedActivity.class.getName(), back.getComponent().getClassName());

        GalleryActivity afterDelete = gallery("finished");
        // After a delete, back instead restarts MainActivity in a fresh task, dropping the screens
        // behind it.
        contextMenu(afterDelete, 0, DELETE);
        afterDelete.onBackPressed();
        Intent main = shadowOf(afterDelete).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, main.getFlags());

        GalleryActivity fromMain = gallery("main");
        fromMain.onBackPressed();
        // Opened from "main", back just closes the gallery without starting anything.
        assertTrue(fromMain.isFinishing());
        assertNull(shadowOf(fromMain).getNextStartedActivity());

        GalleryActivity backButton = gallery("main");
        // Unlike back from main, the on-screen back button starts MainActivity.
        backButton.findViewById(R.id.gallery_back_button).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(backButton).getNextStartedActivity().getComponent().getClassName());
    }
}
