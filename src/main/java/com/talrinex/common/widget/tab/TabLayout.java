package com.talrinex.common.widget.tab;

import android.content.Context;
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
    }

    /** Draws a bar px wide in the middle of the bounds the tab layout gives it. */
    private static class FixedWidthIndicator extends Drawable {
        private final int mWidth;
        private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

        FixedWidthIndicator(int width) {
            mWidth = width;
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
