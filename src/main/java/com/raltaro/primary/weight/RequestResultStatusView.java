/*
 * Shows a result placeholder made of an image, a hint line and an optional action button, inflated
 * from custom_view_request_result_status into this FrameLayout. Each state method rewrites these
 * views and returns this, so calls can be chained. badNetwork shows the action button and routes
 * its taps to the stored listener, while the other states hide it. The bound views exist only
 * after the constructor has run ButterKnife.bind.
 */
package com.raltaro.primary.weight;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.raltaro.primary.R;

/**
 * 一个简单的状态指示器
 * 请求数据之后，如果没数据/网络不好等情况来展示此View
 */
public class RequestResultStatusView extends FrameLayout {

    @BindView(R.id.layout_request_result_status_iv)
    ImageView mIv;
    @BindView(R.id.layout_request_result_status_tv_hint)
    TextView mTvHint;
    @BindView(R.id.layout_request_result_status_tv_action)
    TextView mTvAction;

    private OnActionButtonClickListener mOnActionButtonClickListener;

    public RequestResultStatusView(Context context) {
        this(context, null);
    }

    public RequestResultStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RequestResultStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflation must come before binding, because bind looks up the three ids among the
        // inflated children.
        inflate(context, R.layout.custom_view_request_result_status, this);
        ButterKnife.bind(this, this);
    }


    /**
     * 无网络
     */
    public RequestResultStatusView badNetwork(OnActionButtonClickListener onActionButtonClickListener) {
        // The click handler reads this field at tap time, so a later badNetwork call replaces the
        // listener, and a null listener makes taps do nothing.
        mOnActionButtonClickListener = onActionButtonClickListener;
        mIv.setImageResource(R.mipmap.img_bad_network);
        mTvHint.setText(R.string.bad_network);

        mTvAction.setVisibility(VISIBLE);
        mTvAction.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnActionButtonClickListener != null) {
                    mOnActionButtonClickListener.onClick();
                }
            }
        });
        return this;
    }

    /**
     * 空集合
     */
    public RequestResultStatusView empty(int defImg) {
        mIv.setImageResource(defImg);
        mTvHint.setText(R.string.empty);
        mTvAction.setVisibility(GONE);
        return this;
    }

    /**
     * Same as empty(int), but shows caller-supplied hint text instead of the default string.
     */
    public RequestResultStatusView empty(int defImg, String notice) {
        mIv.setImageResource(defImg);
        mTvHint.setText(notice);
        mTvAction.setVisibility(GONE);
        return this;
    }


    /**
     * Only hides the action button; the image and hint keep whatever the previous state set, and
     * slogan does the same.
     */
    public RequestResultStatusView developering(){
        mTvAction.setVisibility(GONE);
        return this;
    }

    public RequestResultStatusView slogan(){
        mTvAction.setVisibility(GONE);
        return this;
    }

    public interface OnActionButtonClickListener {
        void onClick();
    }
}
