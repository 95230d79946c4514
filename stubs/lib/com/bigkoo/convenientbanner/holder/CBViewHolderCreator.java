// Stand-in for ConvenientBanner 2.1.x (com.bigkoo:convenientbanner, not served by Maven Central), written from this
// app's calls.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

/**
 * Makes the banner's pages: getLayoutId() is inflated for each page, then handed to createHolder.
 */
public interface CBViewHolderCreator {

    Holder createHolder(View itemView);

    int getLayoutId();
}
