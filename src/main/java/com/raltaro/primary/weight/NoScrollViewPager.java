/*
 * A ViewPager whose finger swiping is off until setScroll(true) is called. While isScroll is
 * false, it neither intercepts touches from its children nor pages on its own touch events, yet it
 * still consumes those events.
 */
package com.raltaro.primary.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class NoScrollViewPager extends ViewPager {

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    /**
     * Defaults to false, so a new pager does not swipe; page changes made in code go through
     * untouched, since only touch handling is overridden.
     */
    private boolean isScroll;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        //如果isScroll为false则不拦截Touch事件，交给子控件处理
        if (isScroll) {
            return super.onInterceptTouchEvent(ev);
        }else {
            return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        //对touch事件不做处理  不会滑动
        if (isScroll) {
            return super.onTouchEvent(ev);
        }
        // Returning true consumes the event, so it stops here instead of passing to parent views
        // while paging is off.
        return true;
    }

    public void setScroll(boolean scroll) {
        isScroll = scroll;
    }
}
