/*
 * Reads sizes from the system resources' display metrics and converts dp to pixels.
 */
package com.talrinex.common.util;

import android.content.res.Resources;

/** Screen metrics of the device's display; no Context needed. */
public class ScreenUtils {

    public static int dp2px(float dp) {
        // Adding 0.5 before the cast rounds to the nearest pixel: 10 dp at density 2.75 is 27.5,
        // giving 28.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
