/*
 * Measures ProportionalImageViewSnapTo2Height at a fixed height and checks the width it derives
 * from its drawable, then checks its behaviour when it has no drawable.
 */
package com.syrirel.locketphotoframes;

import static org.junit.Assert.assertEquals;

import android.graphics.drawable.ShapeDrawable;
import android.view.View.MeasureSpec;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProportionalImageViewSnapTo2HeightTest {

    /**
     * An exact 100-pixel spec, used for height in one test and for width in the other.
     */
    private static final int EXACTLY_100 = MeasureSpec.makeMeasureSpec(100, MeasureSpec.EXACTLY);

    @Test
    public void widthIsTheDrawablesAtTheHeightWidenedBy75Percent() {
        ProportionalImageViewSnapTo2Height view = new ProportionalImageViewSnapTo2Height(RuntimeEnvironment.getApplication());
        ShapeDrawable drawable = new ShapeDrawable();
        drawable.setIntrinsicWidth(40);
        drawable.setIntrinsicHeight(20);
        view.setImageDrawable(drawable);
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), EXACTLY_100);
        // 40x20 at height 100 scales to width 200, and widened by 75% that is 350.
        assertEquals(350, view.getMeasuredWidth());
        assertEquals(100, view.getMeasuredHeight());
    }

    @Test
    public void withoutADrawableItMeasuresAsAnImageView() {
        ProportionalImageViewSnapTo2Height view = new ProportionalImageViewSnapTo2Height(RuntimeEnvironment.getApplication());
        // With no drawable, both exact specs are kept as given, as a plain ImageView does.
        view.measure(EXACTLY_100, MeasureSpec.makeMeasureSpec(60, MeasureSpec.EXACTLY));
        assertEquals(100, view.getMeasuredWidth());
        assertEquals(60, view.getMeasuredHeight());
    }
}
