package com.talrinex.common.widget.tab;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * Material's TabLayout (its Tab and OnTabSelectedListener come with it) with an indicator of a fixed width,
 * centred under the selected tab.
 */
public class TabLayout extends com.google.android.material.tabs.TabLayout {

    public TabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIndicatorWidth(int px) {
        setSelectedTabIndicator(new FixedWidthIndicator(px));
        // a new indicator drawable starts with empty bounds: give it the height again
        setSelectedTabIndicatorHeight(Math.round(3 * getResources().getDisplayMetrics().density));
    }

    /**
     * Draws a bar px wide in the middle of the bounds the tab layout gives it, in the indicator colour the
     * tab layout tints it with.
     */
    private static class FixedWidthIndicator extends Drawable {
        private final int mWidth;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FixedWidthIndicator(int width) {
            mWidth = width;
        }

        @Override
        public void setTintList(ColorStateList tint) {
            if (tint != null) mPaint.setColor(tint.getDefaultColor());
        }

        @Override
        public void draw(@NonNull Canvas canvas) {
            Rect b = getBounds();
            int left = b.centerX() - mWidth / 2;
            canvas.drawRect(left, b.top, left + mWidth, b.bottom, mPaint);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            mPaint.setColorFilter(colorFilter);
        }

        @Override
        public void setAlpha(int alpha) {
            mPaint.setAlpha(alpha);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
