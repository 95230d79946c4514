// Stand-in for the RichText library (com.zzhoujay.richtext:richtext, not served by Maven Central),
// written from this app's calls.
package com.zzhoujay.richtext.callback;

import com.zzhoujay.richtext.ImageHolder;

/**
 * Lets the caller size each image. RichText calls, in order: onInit, onLoading, then onSizeReady and
 * onImageReady, or onFailure.
 */
public interface ImageFixCallback {

    void onInit(ImageHolder holder);

    void onLoading(ImageHolder holder);

    /**
     * The image's own size is known. sizeHolder is the size the image is decoded at; it starts at
     * imageWidth x imageHeight.
     */
    void onSizeReady(ImageHolder holder, int imageWidth, int imageHeight, ImageHolder.SizeHolder sizeHolder);

    /**
     * The image is ready at width x height. The holder's size is the size it is shown at.
     */
    void onImageReady(ImageHolder holder, int width, int height);

    void onFailure(ImageHolder holder, Exception e);
}
