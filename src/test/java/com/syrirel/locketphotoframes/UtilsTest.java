/*
 * Checks Utils.loadBitmap on real PNGs: the three path forms it accepts, a missing file, and
 * sampling of a large picture.
 */
package com.syrirel.locketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UtilsTest {

    @Test
    public void loadBitmapTakesEachPathFormItsCallersHandIt() throws Exception {
        File file = GalleryActivityTest.picture("1.png", 60, 40);
        Bitmap plain = Utils.loadBitmap(file.getPath(), 60, 40);
        assertEquals(60, plain.getWidth());
        assertEquals(40, plain.getHeight());
        assertTrue(plain.sameAs(Utils.loadBitmap("file://" + file, 60, 40)));
        // "//" plus an absolute path gives three leading slashes, which the file system reads as
        // one.
        assertTrue(plain.sameAs(Utils.loadBitmap("//" + file, 60, 40)));
        // A missing file decodes to null rather than throwing.
        assertNull(Utils.loadBitmap(file.getPath() + ".missing", 60, 40));
    }

    @Test
    public void loadBitmapSamplesALargePictureDown() throws Exception {
        File file = GalleryActivityTest.picture("large.png", 800, 600);
        Bitmap sampled = Utils.loadBitmap(file.getPath(), 150, 150);
        // 800x600 halves while both sides stay at 150 or more, giving 400x300 and then 200x150.
        // The next step, 100x75, would be too small, so the sample size is 4.
        assertEquals(200, sampled.getWidth());
        assertEquals(150, sampled.getHeight());
    }
}
