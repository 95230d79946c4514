/*
 * A full-screen payment popup that shows a price and lets the user pick Alipay or WeChat Pay,
 * reporting the choice as ALIPAY or WXPAY through OnItemClick.commit. init inflates
 * vip_pay_popwindow and wires the views; setData writes to the price view found there, so it only
 * works after construction. Tapping outside the inner panel dismisses the window. showPop toggles
 * the window at the bottom of a view and tracks the state in isPopShowing. The showAsDropDown
 * overloads funnel into one that resizes the window to the space below the anchor on API 24 and
 * later.
 */
package com.raltaro.primary.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.talrinex.data.model.VideoInfoVoListBean;
import com.raltaro.primary.R;
import com.raltaro.primary.util.DeviceUtil;

import java.util.List;

public class VIPPayPopWindow extends PopupWindow {
    private List<VideoInfoVoListBean> videoInfoVoList;

    public void  setData(String  price){
         // Appends the yuan sign to the given text, so "30" shows as "30￥".
         tvPtrice.setText(price+"￥");
    }

    TextView  tvPtrice;
    View mPopView;
    private View conentView;
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private boolean isPopShowing = false;
    /**
     * Type codes handed to OnItemClick.commit.
     */
    public static int ALIPAY =1000;
    public static int WXPAY =1001;
    private String mSelectValue;
    public VIPPayPopWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.vip_pay_popwindow, null);
         tvPtrice = mPopView.findViewById(R.id.price);
        View rootView = mPopView.findViewById(R.id.rootView);
        View contentView = mPopView.findViewById(R.id.contentView);
        // The empty handler consumes taps on the inner panel, so they never reach rootView's
        // dismiss handler.
        contentView.setOnClickListener(v -> {});

        RadioButton buyRBAlip = mPopView.findViewById(R.id.payByAli);
        RadioButton buyRBWX = mPopView.findViewById(R.id.payByWX);
        TextView tvCommit = mPopView.findViewById(R.id.tvCommit);

        // Reports the payment type that is ticked.
        tvCommit.setOnClickListener(v -> {
            if (onItemClick!=null){
                // Any state other than the Alipay button being checked, including neither button
                // checked, reports WXPAY.
                onItemClick.commit(buyRBAlip.isChecked() ? ALIPAY : WXPAY);
            }
        });


        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);
        // Root taps dismiss the window and clear isPopShowing together, so the next showPop call
        // shows it again.
        rootView.setOnClickListener(v -> {
            dismiss();
            isPopShowing = false;
        });

    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
          void commit(int type);

    }


    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xpos, int ypos) {
        showAsDropDown(anchor, xpos, ypos, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xpos, int ypos, int gravity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                // For example, content height 2000 and an anchor at y=400 that is 80 tall leave
                // 1520 px, which replaces the MATCH_PARENT value (-1) set by init.
                int contentHeight = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int height = contentHeight - location[1] - anchor.getHeight();
                if (getHeight() <= 0 || getHeight() >= height) {
                    setHeight(height);
                    super.showAsDropDown(anchor, xpos, ypos, gravity);
                } else {
                    super.showAsDropDown(anchor, xpos, ypos, gravity);
                }
            }

        } else {
            super.showAsDropDown(anchor, xpos, ypos, gravity);
        }
    }

    public void showPop(View view) {
        if (isPopShowing) {
            dismiss();
        } else {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        // Flipped after either branch, so successive calls alternate between showing and
        // dismissing.
        isPopShowing = !isPopShowing;
    }
}
