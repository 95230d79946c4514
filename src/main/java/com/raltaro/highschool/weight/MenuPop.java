/*
 * A bottom sheet for choosing one ClassificationModel from a list. setData fills the adapter,
 * setPosition moves the highlight, and a tap on an item both highlights it and records its
 * position. OK reports the recorded position through OnItemClick and closes, while cancel, the
 * root view and an outside touch close without reporting. showPop toggles the sheet at the bottom
 * of the given view's window. The showAsDropDown overloads, when used instead, fit the height to
 * the space under the anchor on API 24 and later.
 */
package com.raltaro.highschool.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.util.ScreenUtils;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.MenuListAdapter;
import com.raltaro.primary.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuPop extends PopupWindow {
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private View conentView;
    private MenuListAdapter adapter;
    private List<ClassificationModel> mList;
    View mPopView;
    private boolean isPopShowing = false;
    /**
     * This holds the last tapped item position and stays 0 until a tap. setPosition does not
     * change it, so OK after only setPosition reports 0 or the earlier tap.
     */
    private int mSelectValue;
    private TextView tvCancel;
    private TextView tvOk;

    /**
     * Clears and refills the adapter's list, then redraws it. The adapter is built in the
     * constructor, so this can run before showPop.
     */
    public void setData(List<ClassificationModel> mList) {
        this.mList = mList;
        adapter.getData().clear();
        adapter.getData().addAll(mList);
        adapter.notifyDataSetChanged();
    }

    public void setPosition(int position) {
        this.adapter.setCurrentPosition(position);
    }

    public MenuPop(Context mcontext) {
        super(mcontext);
        init(mcontext);
    }

    private void init(Context mContext) {
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.menu_pop_layout, null);
        View close = mPopView.findViewById(R.id.ivClose);
        View rootView = mPopView.findViewById(R.id.rootView);
        View contentView = mPopView.findViewById(R.id.contentView);
        tvOk = mPopView.findViewById(R.id.tvOk);
        tvCancel = mPopView.findViewById(R.id.tvCancel);
        // Fixes the list panel at 200 dp, converted to pixels, whatever the number of items, so
        // longer lists scroll inside the RecyclerView.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(200f)));
        RecyclerView recycler_view = mPopView.findViewById(R.id.bottomPopRy);
        adapter = new MenuListAdapter(new ArrayList<>());
        recycler_view.setAdapter(adapter);
        // The model argument is ignored and only the position is kept.
        adapter.setOnItemViewClickListener((position, model) -> {
            this.adapter.setCurrentPosition(position);
            this.mSelectValue = position;
        });
        tvOk.setOnClickListener(view -> {
            if (onItemClick != null) {
                // Reports the index into the list given to setData, not the model itself.
                onItemClick.onClickItem(mSelectValue);
            }
            dismiss();
        });
        setContentView(mPopView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);
        rootView.setOnClickListener(v -> dismiss());
        tvCancel.setOnClickListener(view -> {
            dismiss();
        });
        setOnDismissListener(() -> isPopShowing = false);
    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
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
        // MATCH_PARENT (-1) fails the getHeight() > 0 test, so the height becomes the content
        // height minus the anchor's bottom. For example, 2000 - (300 + 100) = 1600 px.
        if (Build.VERSION.SDK_INT >= 24 && getHeight() != LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                int deviceContentHeight = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int anchorY = anchor.getHeight() + location[1];
                int popHeight = deviceContentHeight - anchorY;
                if (getHeight() > 0 && getHeight() < popHeight) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    setHeight(popHeight);
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }


    /**
     * The flag is set here and cleared by every dismissal: rootView, tvCancel, OK or an outside
     * touch.
     */
    public void showPop(View view) {
        if (isPopShowing) {
            isPopShowing=false;
            dismiss();
        } else {
            // showAtLocation does not go through the showAsDropDown overrides, so the sheet keeps
            // its MATCH_PARENT height.
            showAtLocation(view, Gravity.BOTTOM,0,0);
            isPopShowing=true;
        }

    }


    public interface OnItemClick {
        void onClickItem(int position);
    }
}
