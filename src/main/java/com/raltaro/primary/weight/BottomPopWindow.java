/*
 * Shows a full-screen popup listing course entries. setData fills the adapter and setPosition
 * marks a row as selected. When the adapter reports a selection, the choice is routed by VIP
 * status: a non-VIP user may only select positions 0 and 1, and any other position goes to
 * OnItemClick.noVip instead. A VIP user can select any position. Every selection dismisses the
 * popup. The listener is optional, because each call checks it for null. The showAsDropDown
 * overloads apply the same height clamp as AnswerPopWindow.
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
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.util.ScreenUtils;
import com.talrinex.data.model.CourseDetailModel;
import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.raltaro.primary.adapter.CourseBottomSelectdapter;
import com.raltaro.primary.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class BottomPopWindow extends PopupWindow {

    private View conentView;
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    OnItemClick onItemClick;
    View mPopView;

    private CourseBottomSelectdapter adapter;
    private List<CourseDetailModel.VdataBean.ListBean> videoInfoVoList;
    /**
     * Holds the value of the last accepted selection. A selection rejected for non-VIP users
     * leaves it unchanged.
     */
    private String mSelectValue;

    /**
     * Clears the adapter list and then adds the new items, so each call replaces the previous
     * list.
     */
    public void setData(List<CourseDetailModel.VdataBean.ListBean> infoVoList) {
        this.videoInfoVoList = infoVoList;
        adapter.getData().clear();
        adapter.getData().addAll(videoInfoVoList);
        adapter.notifyDataSetChanged();

    }

    /**
     * Marks a row through the adapter only. No listener is called and mSelectValue is not changed.
     */
    public void setPosition(int position){
        adapter.setPositionSelect(position);
    }

    public BottomPopWindow(Context context) {
        super(context);

        init(context);
    }

    private void init(Context context) {

        mPopView = LayoutInflater.from(context).inflate(R.layout.bottom_pop_layout, null);
        final View closePopLayout = mPopView.findViewById(R.id.ivClose);
        final View rootView = mPopView.findViewById(R.id.rootView);
        View contentView = mPopView.findViewById(R.id.contentView);
        // Content height is the screen height minus 200dp, as in AnswerPopWindow.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(200)));
        RecyclerView bottomPopRy = mPopView.findViewById(R.id.bottomPopRy);
        adapter = new CourseBottomSelectdapter(new ArrayList<>());
        bottomPopRy.setAdapter(adapter);
        // Example for a non-VIP user: tapping position 1 selects it, stores selectValue and calls
        // onClickItem(1, ...). Tapping position 2 leaves the selection and mSelectValue as they
        // were and calls noVip(2, ...).
        adapter.setISelectValue((selectValue, getItemValue, getItemPosition) -> {
            if (!MyApplication.getInstance().isVip()) {
                if (getItemPosition <= 1) {
                    adapter.setPositionSelect(getItemPosition);
                    mSelectValue = selectValue;
                    if (onItemClick != null) {
                        onItemClick.onClickItem(getItemPosition, selectValue, getItemValue);
                    }
                }else {
                    if (onItemClick != null) {
                        onItemClick.noVip(getItemPosition, selectValue, getItemValue);
                    }
                }
            } else {
                adapter.setPositionSelect(getItemPosition);
                mSelectValue = selectValue;
                if (onItemClick != null) {
                    onItemClick.onClickItem(getItemPosition, selectValue, getItemValue);
                }
            }
            // This runs on every branch, so the popup closes even when a non-VIP selection is
            // refused.
            dismiss();

        });

        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(backgroundDrawable);
        this.setTouchable(true);
        this.setOutsideTouchable(true);
        // Tapping the root view or the close icon dismisses the popup without reporting a
        // selection.
        rootView.setOnClickListener((v) -> dismiss());
        closePopLayout.setOnClickListener((v) -> dismiss());


    }

    public void setOnItemClick(BottomPopWindow.OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickItem(int position, String selectValue, String getItemValue);

        void noVip(int position, String selectValue, String getItemValue);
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
        // Same height rule as AnswerPopWindow: from Android N on, the height is clipped to the
        // space below the anchor when the context is an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                int contentHeight = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Space below the anchor, worked out the same way as in AnswerPopWindow. For
                // example, 1800 - 300 - 100 = 1400.
                int heightNeeded = contentHeight - location[1] - anchor.getHeight();
                // Keeps a positive height that fits. Otherwise the height is set to heightNeeded
                // for this show and for later ones.
                if (getHeight() > 0 && getHeight() < heightNeeded) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    setHeight(heightNeeded);
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }


}
