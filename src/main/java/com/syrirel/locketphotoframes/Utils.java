package com.syrirel.locketphotoframes;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class Utils {

    /**
     * Decodes the picture at path ("file://...", a plain path or "///..."), sampled down by a power
     * of two while it stays at least as large as reqWidth x reqHeight. Null when it can't be read.
     */
    public static Bitmap loadBitmap(String path, int reqWidth, int reqHeight) {
        if (path.startsWith("file://")) {
            path = path.substring("file://".length());
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // Bounds-only pass: fills outWidth and outHeight without allocating pixels.
        BitmapFactory.decodeFile(path, options);

        int inSampleSize = 1;
        // Doubles while the halved size still covers the request. 800x600 asked for 150x150: 2
        // gives 400x300, 4 gives 200x150, 8 would give 100x75, so 4.
        while (options.outWidth / (inSampleSize * 2) >= reqWidth
                && options.outHeight / (inSampleSize * 2) >= reqHeight) {
            inSampleSize *= 2;
        }
        // Left true, the second decode would again return no bitmap.
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeFile(path, options);
    }

    public static int getScreenWidth(Activity activity) {
        return getMetrics(activity).widthPixels;
    }

    public static int getScreenHeight(Activity activity) {
        return getMetrics(activity).heightPixels;
    }

    private static DisplayMetrics getMetrics(Activity activity) {
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }
}
