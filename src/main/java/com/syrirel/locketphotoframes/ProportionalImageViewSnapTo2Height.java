/*
 * ImageView that sizes itself from the height it is given: it keeps the drawable's aspect ratio
 * for the width and then widens it by 75%. With no drawable it measures as a normal ImageView.
 */
package com.syrirel.locketphotoframes;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ProportionalImageViewSnapTo2Height
 */
public class ProportionalImageViewSnapTo2Height extends ImageView {

	public ProportionalImageViewSnapTo2Height(Context context) {
		super(context);

	}

	public ProportionalImageViewSnapTo2Height(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public ProportionalImageViewSnapTo2Height(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);

	}


	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable d = getDrawable();
        int w,h;
        if (d != null) {
            h = MeasureSpec.getSize(heightMeasureSpec);
            // Integer arithmetic, with the spec mode ignored: a height of 400 with a 300x600
            // drawable gives 400*300/600 = 200, then 200 + 150 = 350 wide.
            w = (h * d.getIntrinsicWidth() /
                      d.getIntrinsicHeight());
            // widen the proportional width by 75%
            w = (int)(w + w * 0.75f);

            setMeasuredDimension(w, h);
        }
        else super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
