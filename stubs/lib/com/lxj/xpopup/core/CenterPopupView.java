// Stand-in for XPopup (com.lxj:xpopup, not served by Maven Central), written from this app's calls.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.LayoutInflater;

/**
 * A popup in the middle of the window, at most 80 % of the screen wide. Subclasses give their
 * layout in getImplLayoutId() and find its views in onCreate() after calling super.onCreate(),
 * which inflates it into this view.
 */
public abstract class CenterPopupView extends BasePopupView {

    private static final float MAX_WIDTH_SHARE = 0.8f;

    public CenterPopupView(Context context) {
        super(context);
    }

    /**
     * The popup's layout; 0 for a popup that builds its views in code.
     */
    protected abstract int getImplLayoutId();

    @Override
    protected void onCreate() {
        super.onCreate();
        int layoutId = getImplLayoutId();
        if (layoutId != 0) {
            LayoutInflater.from(getContext()).inflate(layoutId, this, true);
        }
    }

    /**
     * A layout whose root is match_parent wide gets the full popup width (80 % of the screen, or
     * less when the window is narrower); any other root keeps its own width up to that limit.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = (int) (getResources().getDisplayMetrics().widthPixels * MAX_WIDTH_SHARE);
        if (MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            maxWidth = Math.min(maxWidth, MeasureSpec.getSize(widthMeasureSpec));
        }
        boolean fill = getChildCount() > 0
                && getChildAt(0).getLayoutParams().width == LayoutParams.MATCH_PARENT;
        widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, fill ? MeasureSpec.EXACTLY : MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
