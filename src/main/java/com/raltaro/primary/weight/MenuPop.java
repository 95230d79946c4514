/*
 * Bottom popup that lists ClassificationModel entries through MenuListAdapter, inside a content
 * area fixed at 200dp tall, with confirm and cancel buttons. setData refills the adapter's list in
 * place, and setPosition moves the adapter's highlight. A row tap highlights that row and stores
 * its index; confirm hands the index to OnItemClick, then dismisses. Cancel, or a tap reaching the
 * root view, dismisses without reporting. showPop toggles the window at the bottom of the given
 * view's window, the dismiss listener also clears isPopShowing, and the showAsDropDown overloads
 * can shrink the height to fit below an anchor.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.util.ScreenUtils;
import com.talrinex.data.model.ClassificationModel;
import com.raltaro.primary.R;
import com.raltaro.primary.adapter.MenuListAdapter;
import com.raltaro.primary.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class MenuPop extends PopupWindow {

    private View conentView;
    View mPopView;
    private List<ClassificationModel> mList;
    private Drawable backgroundDrawable;
    private MenuListAdapter adapter;
    /**
     * Index of the last tapped row, 0 until a row is tapped; setPosition only moves the adapter's
     * highlight, so confirm with no tap reports 0 even after setPosition(3).
     */
    private int mSelectValue ;
    private TextView tvOk, tvCancel;

    public MenuPop(Context context) {
        super(context);
        backgroundDrawable = new ColorDrawable(0x20000000);
        isPopShowing = false;
        init(context);
    }

    /**
     * Clears and refills the adapter's own list so the adapter attached in init stays in use; an
     * empty list leaves the menu blank.
     */
    public void setData(List<ClassificationModel> videoInfoVoList) {
        this.mList = videoInfoVoList;
        adapter.getData().clear();
        adapter.getData().addAll(mList);
        adapter.notifyDataSetChanged();
    }

    public void setPosition(int position) {
        adapter.setCurrentPosition(position);
    }


    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.menu_pop_layout, null);
        View ivClose = mPopView.findViewById(R.id.ivClose);
        View rootView = mPopView.findViewById(R.id.rootView);
        View contentView = mPopView.findViewById(R.id.contentView);
        tvOk = mPopView.findViewById(R.id.tvOk);
        tvCancel = mPopView.findViewById(R.id.tvCancel);
        // Fixes contentView at full width and 200dp high, converted to pixels by
        // ScreenUtils.dp2px, whatever the list length; LinearLayout params take effect only under
        // a LinearLayout parent.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dp2px(200.0F)));
        RecyclerView recyclerView = mPopView.findViewById(R.id.bottomPopRy);
        adapter = new MenuListAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        // A tap only highlights and records the row; nothing is reported until confirm.
        adapter.setOnItemViewClickListener((position, model) -> {
            adapter.setCurrentPosition(position);
            mSelectValue = position;
        });
        // With no listener set, confirm still dismisses.
        tvOk.setOnClickListener(view -> {
                if (onItemClick != null) onItemClick.onClickItem(mSelectValue);
                dismiss();
        });


        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen, so taps around the 200dp content land on rootView.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);
        rootView.setOnClickListener((View v) -> {
            dismiss();
        });
        tvCancel.setOnClickListener((View v) -> {
            dismiss();
        });
        // Also clears the flag when the window closes by cancel, confirm or a backdrop tap, so
        // showPop opens it next time.
        setOnDismissListener(() -> isPopShowing = false);
    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickItem(int select);

    }


    /**
     * Defaults the offsets to 0, 0 so the call reaches the clamping overload.
     */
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
        // Clamping runs only on API 24 and above when the height is not WRAP_CONTENT, which
        // includes the MATCH_PARENT from init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) getContentView().getContext();
                int maxHeight = DeviceUtil.getContentHeight(activity);
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // e.g. content height 1800, anchor top 300 and anchor height 100 leave 1400
                // pixels.
                int availableHeight = maxHeight - location[1] - anchor.getHeight();
                // Keeps a positive height that fits; otherwise the height becomes availableHeight
                // and stays that way for later shows.
                if (getHeight() > 0 && getHeight() < availableHeight) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    setHeight(availableHeight);
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            } else {
                super.showAsDropDown(anchor, xoff, yoff, gravity);
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    private boolean isPopShowing;

    public void showPop(View view) {
        // Every dismissal, from any path, clears isPopShowing through the dismiss listener.
        if (isPopShowing) {
            // Cleared before dismiss; the dismiss listener then writes the same false value.
            isPopShowing =false;
            dismiss();
        } else {
            // Shown in the window of view, pinned to the bottom with no offset.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            isPopShowing = true;
        }

    }
}
