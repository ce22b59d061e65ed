/*
 * Checks HowToUseActivity where its banner ad cannot load: the ad view is expected to be gone, the
 * content is expected to stretch to the bottom, and OK closes the screen.
 */
package com.syrirel.locketphotoframes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.RelativeLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HowToUseActivityTest {

    @Test
    public void failedBannerGivesItsRoomToTheContentAndOkCloses() {
        HowToUseActivity activity = Robolectric.buildActivity(HowToUseActivity.class).setup().get();
        // Drains the main looper so queued work has run before the layout is checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertNull(activity.findViewById(R.id.activity_how_to_use_adView));
        int[] rules = ((RelativeLayout.LayoutParams) activity.findViewById(R.id.how_to_use_content)
                .getLayoutParams()).getRules();
        // RelativeLayout stores a set verb rule as TRUE (-1) and an unset one as 0, so here the
        // content aligns to the bottom and is no longer placed above the banner.
        assertEquals(RelativeLayout.TRUE, rules[RelativeLayout.ALIGN_PARENT_BOTTOM]);
        assertEquals(0, rules[RelativeLayout.ABOVE]);

        activity.findViewById(R.id.how_to_use_ok_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
