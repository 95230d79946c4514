/*
 * Draws a divider after each visible child of a linear RecyclerView. getItemOffsets reserves
 * mDividerHeight px after every item, and onDraw paints into that gap: horizontal strips for a
 * vertical list, vertical strips for a horizontal one. The divider is the theme's listDivider
 * drawable, a drawable resource, or a solid Paint colour, depending on the constructor. Whichever
 * of mDivider and mPaint is non-null is drawn, drawable first. The orientation must be
 * LinearLayout.VERTICAL or HORIZONTAL, which the base constructor checks.
 */
package com.raltaro.primary.weight;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * RecyclerView的分割线
 */

public class RecycleViewDivider extends RecyclerView.ItemDecoration {

    /**
     * A one-entry attribute array, so obtainStyledAttributes returns the theme's listDivider
     * drawable at index 0.
     */
    private static final int[] ATTRS = {android.R.attr.listDivider};

    private Paint mPaint;
    private Drawable mDivider;
    private int mOrientation;//方向
    /**
     * Gap thickness in px. The three-argument constructor replaces it with the drawable's
     * intrinsic height, and the four-argument one with the given value.
     */
    private int mDividerHeight = 2;//分割线高度，默认为2px


    /**
     * 默认分割线：高度为2px
     *
     * @param context
     * @param orientation 列表方向
     */
    public RecycleViewDivider(Context context, int orientation) {
        // Any other value throws here, so getItemOffsets and onDraw only need to tell vertical
        // apart from everything else.
        if (orientation != LinearLayout.VERTICAL && orientation != LinearLayout.HORIZONTAL) {
            throw new IllegalArgumentException("请输入正确的参数！");
        }
        mOrientation = orientation;

        final TypedArray a = context.obtainStyledAttributes(ATTRS);
        mDivider = a.getDrawable(0);
        // recycle hands the TypedArray back for reuse; only the drawable read from it is kept.
        a.recycle();
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation 列表方向
     * @param drawableId  分割线图片
     */
    public RecycleViewDivider(Context context, int orientation, int drawableId) {
        // The theme divider loaded by the delegated constructor is then replaced by the given
        // resource.
        this(context, orientation);
        mDivider = ContextCompat.getDrawable(context, drawableId);
        // The gap follows the drawable's own height for both orientations, so a shape 1 px tall
        // gives a 1 px gap.
        mDividerHeight = mDivider.getIntrinsicHeight();
    }

    /**
     * 自定义分割线
     *
     * @param context
     * @param orientation   列表方向
     * @param dividerHeight 分割线高度
     * @param dividerColor  分割线颜色
     */
    public RecycleViewDivider(Context context, int orientation, int dividerHeight, int dividerColor) {
        // mDivider from the theme is kept, so both it and the coloured rectangle are drawn, with
        // the rectangle on top.
        this(context, orientation);
        mDividerHeight = dividerHeight;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(dividerColor);
        mPaint.setStyle(Paint.Style.FILL);
    }


    //获取分割线尺寸
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // Reserves mDividerHeight px below every item of a vertical list, or right of every item
        // of a horizontal one, including the last.
        if (mOrientation == LinearLayout.VERTICAL) {
            outRect.set(0, 0, 0, mDividerHeight);
        } else {
            outRect.set(0, 0, mDividerHeight, 0);
        }
    }

    //绘制分割线
    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
        // 绘制 Divider: a vertical list gets horizontal strips, a horizontal list vertical ones
        if (mOrientation == LinearLayout.VERTICAL) {
            drawHorizontal(c, parent);
        } else {
            drawVertical(c, parent);
        }

    }

    //绘制横向 item 分割线
    private void drawHorizontal(Canvas canvas, RecyclerView parent) {
        // Each strip spans the list width inside its padding and starts just below the child's
        // bottom margin; for example, child bottom 200, bottomMargin 8 and height 2 give y=208 to
        // 210.
        final int left = parent.getPaddingLeft();
        final int right = parent.getMeasuredWidth() - parent.getPaddingRight();
        final int childSize = parent.getChildCount();
        // Only attached children are visited, so dividers are drawn for laid-out items only.
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int top = child.getBottom() + layoutParams.bottomMargin;
            final int bottom = top + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

    //绘制纵向 item 分割线
    private void drawVertical(Canvas canvas, RecyclerView parent) {
        // Mirrors drawHorizontal; for example, child right 300, rightMargin 0 and height 4 give
        // x=300 to 304, running from the top padding to the bottom padding.
        final int top = parent.getPaddingTop();
        final int bottom = parent.getMeasuredHeight() - parent.getPaddingBottom();
        final int childSize = parent.getChildCount();
        for (int i = 0; i < childSize; i++) {
            final View child = parent.getChildAt(i);
            RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getRight() + layoutParams.rightMargin;
            final int right = left + mDividerHeight;
            if (mDivider != null) {
                mDivider.setBounds(left, top, right, bottom);
                mDivider.draw(canvas);
            }
            if (mPaint != null) {
                canvas.drawRect(left, top, right, bottom, mPaint);
            }
        }
    }

}
