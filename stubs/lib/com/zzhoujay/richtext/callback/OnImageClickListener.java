// Stand-in for the RichText library (com.zzhoujay.richtext:richtext, not served by Maven Central),
// written from this app's calls.
package com.zzhoujay.richtext.callback;

import java.util.List;

public interface OnImageClickListener {

    /**
     * @param imageUrls the src of every image in the text, in order
     * @param position  index of the tapped image in imageUrls
     */
    void imageClicked(List<String> imageUrls, int position);
}
