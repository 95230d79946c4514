package com.raltaro.highschool.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Bitmap loading.
 */
public class ImageUtil {

    /**
     * The bitmap of an image resource bundled with the app (a PNG or JPEG drawable), or null.
     */
    public static Bitmap readBitmapFromAsset(Resources resources, int resId) {
        return BitmapFactory.decodeResource(resources, resId);
    }

    /**
     * The bitmap of an image file, or null when the file cannot be read as an image.
     */
    public static Bitmap readBitmapFromFile(String path) {
        return BitmapFactory.decodeFile(path);
    }
}
