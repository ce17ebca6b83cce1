package com.weltator.util;

import android.graphics.Bitmap;

/**
 * Hands the slider image drawn on a slider page over to the detail screen it opens.
 */
public class SliderBitmap {

    private static Bitmap universalBitmap;

    public static Bitmap getUniversalBitmap() {
        return universalBitmap;
    }

    public static void setUniversalBitmap(Bitmap bitmap) {
        universalBitmap = bitmap;
    }

    public static void clearBitmap() {
        universalBitmap = null;
    }
}
