/*
 * Checks MainActivity's two buttons through the intents Robolectric records: the gallery intent
 * must carry the "main" mark, and the other button opens How to use.
 */
package com.syrirel.locketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void buttonsOpenTheGalleryFromMainAndHowToUse() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        main.findViewById(R.id.main_gallery_button).performClick();
        // getNextStartedActivity consumes the recorded intent, so the next call sees only the How
        // to use start.
        Intent gallery = shadowOf(main).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), gallery.getComponent().getClassName());
        assertEquals("main", gallery.getStringExtra("activity"));

        main.findViewById(R.id.main_how_to_use_button).performClick();
        assertEquals(HowToUseActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }
}
