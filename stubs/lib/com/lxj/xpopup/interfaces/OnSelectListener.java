// Stand-in for XPopup (com.lxj:xpopup, not served by Maven Central), written from this app's calls.
package com.lxj.xpopup.interfaces;

/**
 * A row of a list popup was picked.
 */
public interface OnSelectListener {
    void onSelect(int position, String text);
}
