// Stand-in for XPopup (com.lxj:xpopup, not served by Maven Central), written from this app's calls.
package com.lxj.xpopup.enums;

/**
 * How a popup comes in. The app always picks values()[0].
 */
public enum PopupAnimation {
    /** Fades in while growing from 85 % to full size. */
    ScaleAlphaFromCenter,
    /** Slides up from below the window. */
    TranslateFromBottom,
    NoAnimation
}
