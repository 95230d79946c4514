/*
 * A full-screen popup offering two choices, going VIP or watching an ad, which it reports through
 * OnItemClick. init inflates adv_pop, wires the clicks and sets a translucent backdrop; tapping
 * the root area dismisses it. showPop toggles the window at the bottom of a given view, and the
 * dismiss listener clears isPopShowing however the window closes. The showAsDropDown overloads
 * funnel into one that, on API 24 and later, caps the height to the room below the anchor.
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

import com.raltaro.primary.R;
import com.raltaro.primary.util.DeviceUtil;

public class VIPAdvPopWindow extends PopupWindow {


    View mPopView ;
    private View conentView;
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private boolean isPopShowing=false;
    public VIPAdvPopWindow(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
         mPopView = LayoutInflater.from(context).inflate(R.layout.adv_pop, null);

        View toVipView =mPopView.findViewById(R.id.toVip);
        View lookAdvView =mPopView.findViewById(R.id.lookAdv);
        View rootView = mPopView.findViewById(R.id.rootView);
        mPopView.findViewById(R.id.contentView);


        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);

        rootView.setOnClickListener(v -> dismiss());
        // Runs on every dismissal, including root taps and outside touches, which keeps showPop's
        // toggle in step.
        setOnDismissListener(() -> isPopShowing = false);

        // These taps call onItemClick directly, so setOnItemClick must be called before the popup
        // is shown.
        toVipView.setOnClickListener(v -> onItemClick.toVIP());
        lookAdvView.setOnClickListener(v -> onItemClick.lookAdv());

    }


    OnItemClick onItemClick;
    public void setOnItemClick(OnItemClick onItemClick){
        this.onItemClick=onItemClick;
    }

    public interface OnItemClick {
        void toVIP();

        void lookAdv();
    }


    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // On API 24 and later, with a height other than WRAP_CONTENT, the window may be resized to
        // end at the bottom of the content area; for example, content height 1800 and an anchor at
        // y=300 that is 100 tall give 1800-300-100=1400.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            // With a non-Activity context the height is left as it is.
            if (getContentView().getContext() instanceof Activity) {
                int contentHeight = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int height = contentHeight - location[1] - anchor.getHeight();
                // MATCH_PARENT is -1, so a window set up by init always takes the computed height
                // here, while a positive height smaller than the room is kept.
                if (getHeight() <= 0 || getHeight() >= height) {
                    setHeight(height);
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }

        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    /**
     * A second call closes what the first opened; the flag is set only on the show path, because
     * the dismiss listener clears it.
     */
    public void showPop(View view) {
        if (isPopShowing){
            dismiss();
        }else {
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            isPopShowing = true;
        }
    }
}
