package com.raltaro.primary.util;

import android.app.Activity;
import android.graphics.Rect;

/**
 * Window metrics for the popups.
 */
public class DeviceUtil {

    /**
     * Height from the top of the screen to the bottom of the activity's visible window area, in the
     * screen coordinates that getLocationOnScreen gives, so that the space under an anchor is this less
     * the anchor's bottom.
     */
    public static int getContentHeight(Activity activity) {
        Rect rect = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.bottom;
    }
}
