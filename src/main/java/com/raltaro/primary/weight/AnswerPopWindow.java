/*
 * Shows a full-screen answer sheet: a six-column grid of QuestionModel items, a number label and a
 * submit button. setData replaces the grid contents. An item tap forwards its position to
 * OnItemClick.onClickItem, and submit dismisses the popup, then calls onCommit. showPop toggles
 * the popup at the bottom of a given view, and isPopShowing tracks the state through the dismiss
 * listener. Neither callback checks for null, so setOnItemClick must be called before the user can
 * tap an item or submit.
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

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.common.util.ScreenUtils;
import com.talrinex.data.model.QuestionModel;
import com.raltaro.primary.R;
import com.raltaro.primary.adapter.AnswerAdapter;
import com.raltaro.primary.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerPopWindow extends PopupWindow {

    private View conentView;
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    OnItemClick onItemClick;
    View mPopView;
    TextView tvNum;

    private AnswerAdapter adapter;
    private List<QuestionModel> videoInfoVoList;
    private String mSelectValue;

    /**
     * The adapter list is cleared before the new items are added, so each call replaces the old
     * items rather than appending to them.
     */
    public void setData(List<QuestionModel> infoVoList) {
        videoInfoVoList = infoVoList;
        adapter.getData().clear();
        adapter.getData().addAll(videoInfoVoList);
        adapter.notifyDataSetChanged();

    }

    /**
     * Sets the text of the number label. Tapping that label closes the popup.
     */
    public void setSelectionItem(String item) {
        tvNum.setText(item);
    }

    public AnswerPopWindow(Context context) {
        super(context);
        init(context);
    }

    /**
     * Set to true only by showPop and reset by the dismiss listener, so it follows every way the
     * popup can close.
     */
    private boolean isPopShowing;


    private void init(Context context) {
        isPopShowing = false;
        mPopView = LayoutInflater.from(context).inflate(R.layout.answer_pop_layout, null);

        View ll_bottom_pop = mPopView.findViewById(R.id.rootView);
        TextView tvCommitPaper = mPopView.findViewById(R.id.tvCommitPaper);
        tvNum = mPopView.findViewById(R.id.tvNum);
        View contentView = mPopView.findViewById(R.id.contentView);
        // Content height is the screen height minus 200dp. For example, on a 2000 px screen where
        // 200dp converts to 600 px, this gives 1400 px.
        contentView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenHeight() - ScreenUtils.dp2px(200)));
        RecyclerView bottomPopRy = mPopView.findViewById(R.id.bottomPopRy);
        GridLayoutManager layoutManager = new GridLayoutManager(context, 6);
        bottomPopRy.setLayoutManager(layoutManager);

        adapter = new AnswerAdapter(new ArrayList<>());
        bottomPopRy.setAdapter(adapter);
        // The listener gets only the position. The tapped model is not passed on.
        adapter.setOnItemViewClickListener((position, model) -> onItemClick.onClickItem(position));

        this.setContentView(mPopView);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setBackgroundDrawable(backgroundDrawable);

        this.setTouchable(true);
        this.setOutsideTouchable(true);
        this.setOnDismissListener(() -> isPopShowing = false);
        // Tapping the root view or the number label closes the popup.
        ll_bottom_pop.setOnClickListener((v) -> dismiss());
        tvNum.setOnClickListener((v) -> dismiss());
        tvCommitPaper.setOnClickListener((v) ->
        {
            // The popup closes before onCommit runs, so the listener sees it already dismissed.
            dismiss();
            onItemClick.onCommit();
        });


    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onCommit();

        void onClickItem(int position);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // The no-offset form delegates with offsets 0, 0, and the next overload adds TOP|START
        // gravity, so every drop-down path ends in the four-argument method.
        showAsDropDown(anchor, 0, 0);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // From Android N on, a height other than WRAP_CONTENT is limited to the space below the
        // anchor when the context is an Activity.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                int contentHeight = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Space from the anchor's bottom edge to the bottom of the content area. For
                // example, content height 1800, anchor top 300 and anchor height 100 give 1800 -
                // 300 - 100 = 1400.
                int heightNeeded = contentHeight - location[1] - anchor.getHeight();
                // A positive height smaller than the space is kept. MATCH_PARENT (negative) or a
                // height that does not fit is replaced by heightNeeded, and that height stays set
                // for later shows.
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

    public void showPop(View view) {
        // Every dismissal, from any path, clears isPopShowing through the dismiss listener.
        if (isPopShowing) {
            dismiss();
        } else {
            // Shown with showAtLocation rather than as a drop-down, so the height clamp above does
            // not apply on this path.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            isPopShowing = true;
        }
    }
}
