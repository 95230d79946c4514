/*
 * Bottom popup that lists TitleModel menu entries in a RecyclerView fed by BottomMenuAdapter.
 * setData refills the adapter's list in place and redraws it. getPosition and setPosition read and
 * write the selected index that the adapter holds. Tapping a row marks it selected in the adapter
 * and forwards the index and model to OnItemClick; a tap reaching the root view, or on the close
 * icon, dismisses. showPop opens the window at the bottom or dismisses it according to
 * isPopShowing, and the showAsDropDown overloads can shrink the height to fit below an anchor.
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
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.base.BaseAdapter;
import com.talrinex.data.model.TitleModel;
import com.raltaro.primary.R;
import com.raltaro.primary.adapter.BottomMenuAdapter;
import com.raltaro.primary.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class HomeBottomPopWindow extends PopupWindow {

    private View conentView;
    View mPopView;
    private String mSelectValue;
    private List<TitleModel> videoInfoVoList;
    private Drawable backgroundDrawable;
    private BottomMenuAdapter adapter;

    public HomeBottomPopWindow(Context context) {
        super(context);
        backgroundDrawable = new ColorDrawable(0x20000000);
        isPopShowing = false;
        init(context);
    }

    /**
     * Clears and refills the adapter's own list instead of swapping adapters, so the adapter set
     * on the RecyclerView in init stays attached; an empty list leaves an empty menu.
     */
    public void setData(List<TitleModel> videoInfoVoList) {
        this.videoInfoVoList = videoInfoVoList;
        adapter.getData().clear();
        adapter.getData().addAll(videoInfoVoList);
        adapter.notifyDataSetChanged();
    }

    /**
     * The selection lives only in the adapter; this popup keeps no copy of it.
     */
    public int getPosition() {
        return adapter.getSelectPosition();
    }

    public void setPosition(int position) {
        adapter.setSelectPosition(position);
    }


    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.custom_bottom_popup, null);
        RecyclerView recyclerView = mPopView.findViewById(R.id.drawRy);
        ImageView ivClose = mPopView.findViewById(R.id.ic_close);
        TextView okBtn = mPopView.findViewById(R.id.btnOk);
        View rootView = mPopView.findViewById(R.id.rootView);
        View contentView = mPopView.findViewById(R.id.contentView);
        // Starts empty; rows appear only after setData.
        adapter = new BottomMenuAdapter(new ArrayList<>());
        recyclerView.setAdapter(adapter);
        adapter.setOnItemViewClickListener(new BaseAdapter.OnItemViewClickListener<TitleModel>() {
            @Override
            public void onClick(int position, TitleModel model) {
                // The selection is updated before the callback, so the listener already sees the
                // new index through getPosition; onItemClick has to be set before any row is
                // tapped, because it is called directly.
                adapter.setSelectPosition(position);
                onItemClick.onClickItem(position, model);
            }
        });
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen, so rootView covers the whole screen around the menu content.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);
        // Any tap that reaches rootView closes the menu without reporting a pick.
        rootView.setOnClickListener((View v) -> {
            dismiss();
        });
        ivClose.setOnClickListener(v -> dismiss());

    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickItem(int position, TitleModel select);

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
        // Clamping runs only on API 24 and above and when the height is not WRAP_CONTENT, which
        // includes the MATCH_PARENT set in init.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) getContentView().getContext();
                int maxHeight = DeviceUtil.getContentHeight(activity);
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // e.g. content height 1800, anchor top 300 and anchor height 100 leave 1400 pixels
                // below the anchor.
                int availableHeight = maxHeight - location[1] - anchor.getHeight();
                // Keeps a positive height that fits; otherwise the height becomes availableHeight
                // and stays that way for later shows.
                if (getHeight() > 0 && getHeight() < availableHeight) {
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                } else {
                    setHeight(availableHeight);
                    super.showAsDropDown(anchor, xoff, yoff, gravity);
                }
            }
        } else {
            super.showAsDropDown(anchor, xoff, yoff, gravity);
        }
    }

    private boolean isPopShowing;

    public void showPop(View view) {
        // The flag decides between dismissing and showing.
        if (isPopShowing) {
            dismiss();
        } else {
            // Shown in the window of view, pinned to the bottom with no offset.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
        isPopShowing = false;
    }
}
