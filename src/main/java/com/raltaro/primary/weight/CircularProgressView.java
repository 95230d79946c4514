/*
 * Draws a ring-shaped progress indicator with two centred lines of text, a score and a
 * description. The constructor reads stroke widths, colours, optional gradient colours and the
 * starting progress from XML attributes. onMeasure fits a square arc box inside the padding and
 * rebuilds the gradient shader, and onDraw paints a full background ring, then an arc of mProgress
 * percent starting at startAngle, then the texts. Each setter changes state and calls invalidate.
 * setProgress with a duration animates from the current value.
 */
package com.raltaro.primary.weight;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.OvershootInterpolator;

import androidx.core.content.ContextCompat;

import com.talrinex.common.util.ScreenUtils;
import com.raltaro.primary.R;

public class CircularProgressView extends View {

    /**
     * 背景圆画笔
     */
    private Paint mBackPaint;
    /**
     * 进度画笔
     */
    private Paint mProgPaint;

    private Paint mTextPaint;
    private Paint mCommentPaint;

    /**
     * 圆弧矩形
     */
    private RectF mRectF;

    /**
     * Percent of a full turn. It is not clamped, and the overshoot animation can briefly push it
     * past the target value.
     */
    private int mProgress;

    /**
     * 进度画笔的渐变色数组
     */
    private int[] mColorArray;

    /**
     * 矩形的长度 也就是圆的直径
     */
    int mRectLength;
    private String mText = "";
    private String mDescText = "";

    int mRectL;//绘图时的偏移量
    int mRectT;//绘图时的偏移量
    int viewWide;//控件的宽
    int viewHigh;//控件的高
    /**
     * In degrees, where 0 is the three o'clock position and the arc runs clockwise.
     */
    private int startAngle = 0;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        //获取自定义属性
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBackPaint.setAntiAlias(true);
        //设置图像抖动
        mBackPaint.setDither(true);
        //设置默认宽度，背景颜色为灰色
        mBackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_backWidth, 5));
        //默认获取一种灰色
        mBackPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));

        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);
        mProgPaint.setAntiAlias(true);
        //设置图像抖动
        mProgPaint.setDither(true);
        //设置默认宽度，默认为蓝色
        mProgPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_progWidth, 10));
        //默认获取一种蓝色
        mProgPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));

        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(ScreenUtils.dp2px(40));
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FF7875));
        mTextPaint.setTextAlign(Paint.Align.CENTER);


        //填充模式
        mCommentPaint = new Paint();
        mCommentPaint.setStyle(Paint.Style.FILL);
        mCommentPaint.setAntiAlias(true);
        mCommentPaint.setTextSize(ScreenUtils.dp2px(20));

        mCommentPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));
        mCommentPaint.setTextAlign(Paint.Align.CENTER);


        //进度条起始渐变色
        int startColor = typedArray.getColor(R.styleable.CircularProgressView_progStartColor, Color.WHITE);
        //进度条结束渐变色
        int endColor = typedArray.getColor(R.styleable.CircularProgressView_progEndColor, Color.WHITE);
        // White is the default for both attributes and acts as "not set". A gradient is used only
        // when both colours are given and neither is pure white, so a white gradient end falls
        // back to the solid progColor.
        if (startColor == Color.WHITE || endColor == Color.WHITE) {
            mColorArray = null;//null时使用 progress_color
        } else {
            mColorArray = new int[]{startColor, endColor};
        }

        // 按进度的百分比显示
        mProgress = typedArray.getInteger(R.styleable.CircularProgressView_progress, 0);

        //获取完自定义属性 需要回收
        typedArray.recycle();
    }

    /**
     * 测量控件
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        //获取绘图区的宽高 去除padding值
        viewWide = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        viewHigh = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
        //获取宽和高中较小的值
        int shortLength = viewWide > viewHigh ? viewHigh : viewWide;
        //得到矩形的长度 (较小的长度 - 画笔中画笔较大的宽度)
        mRectLength = (int) (shortLength - ((mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ?
                mBackPaint.getStrokeWidth() : mProgPaint.getStrokeWidth())));

        //防止（如果填充满的话）因为画笔宽度绘制不完整的现象
        mRectL = getPaddingLeft() + (viewWide - mRectLength) / 2;
        mRectT = getPaddingTop() + (viewHigh - mRectLength) / 2;

        //圆弧所在矩形的左上角坐标和右下角坐标
        mRectF = new RectF(mRectL, mRectT,
                mRectL + mRectLength, mRectT + mRectLength);

        if (mColorArray != null && mColorArray.length > 1) {//有渐变色 下面代码使得view一开始就能有渐变色
            // The gradient runs vertically from y 0 to the measured width, not the height, and is
            // mirrored beyond that.
            Shader shader = new LinearGradient(0, 0,
                    0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
            mProgPaint.setShader(shader); //使用渐变色的Shader
        }
    }

    /**
     * 进行绘制
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //画背景部分
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        //画进度部分
        canvas.drawArc(mRectF, startAngle, 360 * mProgress / 100, false, mProgPaint);
        // Text positions use viewWide and viewHigh without adding the padding offsets that mRectF
        // uses. The description baseline sits at two thirds of the height.
        canvas.drawText(mText, viewWide / 2, viewHigh / 2, mTextPaint);
        canvas.drawText(mDescText, viewWide / 2, viewHigh / 1.5f, mCommentPaint);
    }


    public void setStartAngle(int angle) {
        this.startAngle = angle;
        invalidate();
    }

    /**
     * Takes a colour resource id, not an ARGB value, as the other colour setters do.
     */
    public void setTextColor(int color) {
        mTextPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    public void setScoreText(String text) {
        this.mText = text;
        invalidate();
    }

    public void setDescText(String text) {
        this.mDescText = text;
        invalidate();
    }

    public int getProgress() {
        return mProgress;
    }

    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    /**
     * Animates from the current mProgress, and each frame writes mProgress, so getProgress returns
     * intermediate values. For example, going from 0 to 80 can briefly rise above 80 before
     * settling. A duration of 0 or less sets the value at once.
     */
    public void setProgress(int progress, long duration) {
        if (duration <= 0) {
            setProgress(progress);
        } else {
            ValueAnimator animator = ValueAnimator.ofInt(this.mProgress, progress);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (Integer) animation.getAnimatedValue();
                    invalidate();
                }
            });
            animator.setInterpolator(new OvershootInterpolator());
            animator.setDuration(duration);
            animator.start();
        }
    }


    /**
     * 设置背景宽度
     */
    public void setBackWidth(int width) {
        // The width is in pixels. The arc box is recomputed only in onMeasure, so mRectLength
        // keeps its old value until the next layout pass.
        mBackPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置背景颜色
     *
     * @param color 颜色资源 如：R.color.xxx
     */
    public void setBackColor(int color) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    /**
     * 设置进度宽度
     */
    public void setProgWidth(int width) {
        mProgPaint.setStrokeWidth(width);
        invalidate();
    }

    /**
     * 设置进度颜色
     *
     * @param color 颜色资源 如：R.color.xxx
     */
    public void setProgColor(int color) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), color));
        // The shader and the gradient colours must be cleared, or an earlier gradient would keep
        // overriding the solid color, also when onMeasure runs again.
        mColorArray = null;
        mProgPaint.setShader(null);
        invalidate();
    }

    /**
     * 设置进度颜色的渐变色
     *
     * @param startColor 颜色资源 如： R.color.xxx
     * @param endColor   颜色资源 如： R.color.xxx
     */
    public void setProgColor(int startColor, int endColor) {
        // If this is called before the first measure, getMeasuredWidth is 0, but onMeasure later
        // rebuilds the shader from mColorArray.
        mColorArray = new int[]{ContextCompat.getColor(getContext(), startColor), ContextCompat.getColor(getContext(), endColor)};
        Shader shader = new LinearGradient(0, 0,
                0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
        //使用梯度作为着色器
        mProgPaint.setShader(shader);
        invalidate();
    }

    /**
     * 设置进度颜色的渐变色
     *
     * @param colorRes 颜色资源 如： int[]{R.color.xxx, R.color.xxx}
     */
    public void setProgColor(int[] colorRes) {
        // Fewer than two colours are ignored and the current shader is kept, because a linear
        // gradient needs at least two stops.
        if (colorRes == null || colorRes.length < 2) return;
        mColorArray = new int[colorRes.length];
        for (int i = 0; i < colorRes.length; i++) {
            mColorArray[i] = ContextCompat.getColor(getContext(), colorRes[i]);
        }

        Shader shader = new LinearGradient(0, 0,
                0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR);
        //使用梯度作为着色器
        mProgPaint.setShader(shader);
        invalidate();
    }
}
