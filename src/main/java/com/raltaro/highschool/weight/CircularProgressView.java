package com.raltaro.highschool.weight;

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
import com.raltaro.highschool.R;

/**
 * Draws a ring progress indicator: a full background circle, a progress arc starting at
 * startAngle, a large score text and a smaller description below it. The constructor builds the
 * paints from XML attributes. onMeasure works out a centered square box and the gradient shader,
 * and onDraw paints with them, so the box exists only after the first measure. Each setter changes
 * one paint or value and invalidates to redraw. setProgress with a duration animates from the
 * current value to the new one.
 */
public class CircularProgressView extends View {
    private String mText = "";
    private String mDescText = "";

    private int startAngle = 0;

    private Paint mBackPaint;
    private Paint mProgPaint;
    private Paint mTextPaint;
    private Paint mCommentPaint;

    private int[] mColorArray;
    private int mProgress;

    private RectF mRectF;
    int viewWide;
    int viewHigh;
    int mRectLength;
    int mRectL;
    int mRectT;

    public CircularProgressView(Context context) {
        this(context, null);
    }

    public CircularProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularProgressView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Supplies the arc widths, arc colors, gradient end colors and starting progress; recycled
        // at the end of the constructor.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircularProgressView);

        //初始化 背景圆弧画笔
        mBackPaint = new Paint();
        mBackPaint.setStyle(Paint.Style.STROKE);    //设置空心
        mBackPaint.setStrokeCap(Paint.Cap.ROUND);   //设置圆角
        mBackPaint.setAntiAlias(true);  //消除锯齿
        mBackPaint.setDither(true); //防止抖动
        mBackPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_backWidth, 5));  //设置画笔宽度
        mBackPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_backColor, Color.LTGRAY));   //设置背景圆弧颜色

        // 初始化 进度 画笔
        mProgPaint = new Paint();
        mProgPaint.setStyle(Paint.Style.STROKE);    //设置空心
        mProgPaint.setStrokeCap(Paint.Cap.ROUND);   //设置圆角
        mProgPaint.setAntiAlias(true);  //消除锯齿
        mProgPaint.setDither(true); //防止抖动
        mProgPaint.setStrokeWidth(typedArray.getDimension(R.styleable.CircularProgressView_progWidth, 10));  //设置画笔宽度
        mProgPaint.setColor(typedArray.getColor(R.styleable.CircularProgressView_progColor, Color.BLUE));       //设置进度颜色

        //初始化 文字画笔
        mTextPaint = new Paint();
        mTextPaint.setStyle(Paint.Style.FILL);  //默认画笔模式为填充
        mTextPaint.setAntiAlias(true);  //消除锯齿
        mTextPaint.setTextSize(ScreenUtils.dp2px(40));   //设置文字大小
        mTextPaint.setColor(ContextCompat.getColor(getContext(), R.color.color_FF7875));     //设置文字颜色
        mTextPaint.setTextAlign(Paint.Align.CENTER);    //文字居中
        //初始化 文字画笔
        mCommentPaint = new Paint();
        mCommentPaint.setStyle(Paint.Style.FILL);  //默认画笔模式为填充
        mCommentPaint.setAntiAlias(true);  //消除锯齿
        mCommentPaint.setTextSize(ScreenUtils.dp2px(20));   //设置文字大小
        mCommentPaint.setColor(ContextCompat.getColor(getContext(), R.color.black));     //设置文字颜色
        mCommentPaint.setTextAlign(Paint.Align.CENTER);    //文字居中

        //初始化 颜色圆弧渐变色数组
        int startColor = typedArray.getColor(R.styleable.CircularProgressView_progStartColor, Color.WHITE);
        int endColor = typedArray.getColor(R.styleable.CircularProgressView_progEndColor, Color.WHITE);
        // A gradient is used only when both ends differ from white, which is the default; for
        // example, a red start with a white end keeps the solid progColor.
        if (startColor != Color.WHITE && endColor != Color.WHITE) {
            mColorArray = new int[]{startColor, endColor};
        } else {
            mColorArray = null;
        }

        //初始化 进度
        mProgress = typedArray.getInteger(R.styleable.CircularProgressView_progress, 0);
        typedArray.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        //View宽高
        viewWide = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
        viewHigh = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();

        //圆弧绘制的直径
        mRectLength = (int) ((viewWide <= viewHigh ? viewWide : viewHigh) - (mBackPaint.getStrokeWidth() > mProgPaint.getStrokeWidth() ? mBackPaint.getStrokeWidth() : mProgPaint.getStrokeWidth()));

        //圆弧左、顶部边距
        mRectL = getPaddingLeft() + (viewWide - mRectLength) / 2;
        mRectT = getPaddingTop() + (viewHigh - mRectLength) / 2;

        //圆弧RectF
        mRectF = new RectF(mRectL, mRectT, mRectL + mRectLength, mRectT + mRectLength);

        //渐变色
        if (mColorArray != null && mColorArray.length > 1) {
            // Rebuilt on each measure so it follows the size: a vertical gradient from y 0 to the
            // measured width, mirrored beyond that length.
            mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //背景圆弧
        canvas.drawArc(mRectF, 0, 360, false, mBackPaint);
        //进度圆弧
        canvas.drawArc(mRectF, startAngle, mProgress * 360 / 100, false, mProgPaint);
        //绘制分数文字
        canvas.drawText(mText, viewWide / 2, viewHigh / 2, mTextPaint);
        // Both texts use the inner size without padding; the score baseline sits at half height
        // and the description at height / 1.5, e.g. 133 for a height of 200.
        canvas.drawText(mDescText, viewWide / 2, viewHigh / 1.5f, mCommentPaint);
    }

    //设置起始点
    public void setStartAngle(int startAngle) {
        this.startAngle = startAngle;
        invalidate();
    }

    //设置文字颜色
    public void setTextColor(int color) {
        // Takes a color resource id, not a color value, as setBackColor and setProgColor also do.
        mTextPaint.setColor(ContextCompat.getColor(getContext(), color));
        invalidate();
    }

    //设置中间的分数文字
    public void setScoreText(String text) {
        this.mText = text;
        invalidate();
    }

    public void setDescText(String text) {
        this.mDescText = text;
        invalidate();
    }

    //获取进度
    public int getProgress() {
        return mProgress;
    }

    //设置进度
    public void setProgress(int progress) {
        this.mProgress = progress;
        invalidate();
    }

    //设置进度 && 动画时间
    public void setProgress(int progress, long duration) {
        // A duration of zero or less sets the value at once, with no animation.
        if (duration <= 0) {
            setProgress(progress);
        } else {
            //设置动画
            ValueAnimator progAnim = ValueAnimator.ofInt(mProgress, progress);

            //设置执行流程
            progAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    mProgress = (int) animation.getAnimatedValue();
                    invalidate();
                }
            });

            //设置插值器与时长
            progAnim.setInterpolator(new OvershootInterpolator());
            progAnim.setDuration(duration);
            progAnim.start();
        }
    }

    //设置 背景圆弧粗细
    public void setBackWidth(int width) {
        mBackPaint.setStrokeWidth(width);
        invalidate();
    }

    //设置 背景圆弧颜色
    public void setBackColor(int backColor) {
        mBackPaint.setColor(ContextCompat.getColor(getContext(), backColor));
        invalidate();
    }

    //设置 进度圆弧粗细
    public void setProgWidth(int width) {
        mProgPaint.setStrokeWidth(width);
        invalidate();
    }

    //设置 进度圆弧颜色
    public void setProgColor(int progColor) {
        mProgPaint.setColor(ContextCompat.getColor(getContext(), progColor));
        //Shader 置空
        mColorArray = null;
        mProgPaint.setShader(null);
        invalidate();
    }

    //设置 进度圆弧两色渐变
    public void setProgColor(int startColor, int endColor) {
        mColorArray = new int[]{ContextCompat.getColor(getContext(), startColor), ContextCompat.getColor(getContext(), endColor)};
        // Built at once from the current measured width; mColorArray keeps the colors so onMeasure
        // can rebuild the gradient later.
        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();

    }

    //设置 进度圆弧多色渐变
    public void setProgColor(int[] colorArray) {
        // Fewer than two colors are ignored and the current paint stays as it is.
        if (colorArray == null || colorArray.length < 2) {
            return;
        }

        //循环添加渐变色
        mColorArray = new int[colorArray.length];
        for (int i = 0; i < colorArray.length; i++) {
            mColorArray[i] = ContextCompat.getColor(getContext(), colorArray[i]);
        }

        //复写Shader
        mProgPaint.setShader(new LinearGradient(0, 0, 0, getMeasuredWidth(), mColorArray, null, Shader.TileMode.MIRROR));
        invalidate();
    }
}
