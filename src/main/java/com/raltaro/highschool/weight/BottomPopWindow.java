/*
 * A bottom popup lists a course's lessons for picking one, and membership decides which picks are
 * allowed. setData fills the adapter, and setPosition marks the current lesson. Each pick goes
 * through the adapter's select callback. Members, and non-members picking one of the first two
 * rows, get the row highlighted, stored in mSelectValue and reported to onItemClick. Any other
 * non-member pick opens VIPActivity when logged in and WXLoginActivity otherwise. The window
 * closes after every pick and on taps on the root or the close button. The showAsDropDown
 * overrides limit the height to the space below the anchor.
 */
package com.raltaro.highschool.weight;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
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
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.CourseBottomSelectdapter;
import com.raltaro.primary.login.WXLoginActivity;
import com.raltaro.primary.util.DeviceUtil;
import com.raltaro.primary.vip.VIPActivity;

import java.util.ArrayList;
import java.util.List;

public class BottomPopWindow extends PopupWindow {

    private View conentView;
    /**
     * Translucent black set as the popup background in init.
     */
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private String mSelectValue;

    OnItemClick onItemClick;
    private List<CourseDetailModel.VdataBean.ListBean> videoInfoVoList;
    private CourseBottomSelectdapter adapter;
    View mPopView;

    public interface OnItemClick {
        void onClickItem(int position, String option, String mean);
    }

    public BottomPopWindow(Context context) {
        super(context);
        init(context);
    }

    /**
     * Replaces the list contents inside the adapter's own list rather than swapping the list, then
     * redraws every row.
     */
    public void setData(List<CourseDetailModel.VdataBean.ListBean> data) {
        videoInfoVoList = data;
        adapter.getData().clear();
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * Highlights a row without calling onItemClick, for marking the lesson already playing.
     */
    public void setPosition(int position) {
        adapter.setPositionSelect(position);

    }


    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.bottom_pop_layout, null);
        View ivClose = mPopView.findViewById(R.id.ivClose);
        View rootView = mPopView.findViewById(R.id.rootView);
        View contentView = mPopView.findViewById(R.id.contentView);

        // The lesson panel is fixed at the screen height minus 200dp; for example, a 1920px screen
        // at density 3 gives 1920 - 600 = 1320px, leaving space above it in the full-screen
        // window.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(200.0F));
        contentView.setLayoutParams(linearParams);


        RecyclerView bottomPopRy = mPopView.findViewById(R.id.bottomPopRy);
        adapter = new CourseBottomSelectdapter(new ArrayList<>());
        bottomPopRy.setAdapter(adapter);
        adapter.setISelectValue((option, mean, position) -> {
            // Positions start at 0, so non-members may pick only positions 0 and 1, the first two
            // lessons.
            if (!MyApplication.getInstance().isVip()) {
                //非VIP课程显示1-2节
                if (position <= 1) {
                    adapter.setPositionSelect(position);
                    mSelectValue = option;
                    if (onItemClick != null) {
                        onItemClick.onClickItem(position, option, mean);
                    }
                } else {
                    // A locked lesson leaves the highlight and mSelectValue unchanged and opens
                    // VIPActivity if the user is logged in, or WXLoginActivity if not.
                    if (MyApplication.getInstance().isLogin()) {
                        Intent intent = new Intent(context, VIPActivity.class);
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, WXLoginActivity.class);
                        context.startActivity(intent);
                    }
                }

            } else {
                adapter.setPositionSelect(position);
                mSelectValue = option;
                if (onItemClick != null) {
                    onItemClick.onClickItem(position, option, mean);
                }
            }

            // Runs for every pick, locked ones included, so the popup closes whether or not
            // another screen was opened.
            dismiss();
        });
        // 设置弹出窗体的View
        this.setContentView(mPopView);
        // 设置弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置弹出窗体的背景
        this.setBackgroundDrawable(backgroundDrawable);
        // 设置弹出窗体可点击
        this.setTouchable(true);
        // 设置弹出窗体外部可点击
        this.setOutsideTouchable(true);
        rootView.setOnClickListener(v -> dismiss());
        ivClose.setOnClickListener(v -> dismiss());
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.START | Gravity.TOP);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Same height limit as AnswerPopWindow: on API 24 and above the height becomes the content
        // height minus the anchor's bottom edge, e.g. 1800 - (300 + 100) = 1400, unless a positive
        // height already fits below the anchor.
        if (Build.VERSION.SDK_INT >= 24 && this.getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                int screenHeight = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int availableHeight = screenHeight - location[1] - anchor.getHeight();
                if (this.getHeight() > 0 && this.getHeight() < availableHeight) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    this.setHeight(availableHeight);
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }


}
