// Stand-in for the RichText library (com.zzhoujay.richtext:richtext, not served by Maven Central),
// written from this app's calls.
package com.zzhoujay.richtext;

/**
 * One image of the text and the size (in pixels) it is shown at.
 */
public class ImageHolder {

    public enum ScaleType {
        /** Stretch the image to the holder's size. */
        fit_xy
    }

    /**
     * A width and height in pixels. The one onSizeReady gets is the size the image is decoded at.
     */
    public static class SizeHolder {
        private int width;
        private int height;

        SizeHolder(int width, int height) {
            this.width = width;
            this.height = height;
        }

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        int getWidth() {
            return width;
        }

        int getHeight() {
            return height;
        }
    }

    /** The size the image is shown at. */
    final SizeHolder size;

    ImageHolder(int width, int height) {
        size = new SizeHolder(width, height);
    }

    public void setSize(int width, int height) {
        size.setSize(width, height);
    }
}
