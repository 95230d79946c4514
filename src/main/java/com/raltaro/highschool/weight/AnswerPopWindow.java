/*
 * A full-screen popup shows the answer items in a five-column grid, with a header holding a count
 * text and a paper title, a close button and a commit button. Callers set a listener with
 * setOnItemClick, fill the grid with setData and toggle the window with showPop. A tap on a cell
 * reports its position. Commit closes the window and hands the list last passed to setData to
 * onCommit. isPopShowing tracks visibility for showPop and is reset by the dismiss listener, so a
 * close from any button keeps the toggle in step. The showAsDropDown overrides limit the height to
 * the space below the anchor.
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
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.data.model.SelectOptionsListBean;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.DatiKaAdapter;
import com.raltaro.primary.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class AnswerPopWindow extends PopupWindow {

    private View conentView;
    /**
     * Translucent black set as the popup background in init, dimming what lies behind the content.
     */
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private String mSelectValue;
    private List<SelectOptionsListBean> mList;
    OnItemClick onItemClick;
    TextView tvNum;
    TextView tvPaperTitle;
    private boolean isPopShowing = false;
    private DatiKaAdapter adapter;
    View mPopView;

    public interface OnItemClick {
        void onClickItem(int position);

        void onCommit(List<SelectOptionsListBean> data);
    }

    public AnswerPopWindow(Context context) {
        super(context);
        init(context);
    }

    /**
     * Replaces the grid contents inside the adapter's own list. mList keeps the caller's list
     * itself, so onCommit later sends whatever that list holds by then.
     */
    public void setData(List<SelectOptionsListBean> data) {
        mList = data;
        adapter.getData().clear();
        adapter.getData().addAll(data);
        adapter.notifyDataSetChanged();
    }

    public void setSelectionItem(String text) {
        tvNum.setText(text);
    }

    public void setPaperTitle(String text) {
        tvPaperTitle.setText(text);
    }


    private void init(Context context) {
        // Inflated without a parent, so the root view's fill-parent size is set by hand just
        // below.
        mPopView = LayoutInflater.from(context).inflate(R.layout.answer_pop_layout, null);
        View rootView = mPopView.findViewById(R.id.rootView);
        TextView tvCommitPaper = mPopView.findViewById(R.id.tvCommitPaper);
        tvPaperTitle = mPopView.findViewById(R.id.tvPaperTitle);
        tvNum = mPopView.findViewById(R.id.tvNum);
        View ivClose = mPopView.findViewById(R.id.ivClose);
        RelativeLayout.LayoutParams contentViewLp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        rootView.setLayoutParams(contentViewLp);

        RecyclerView bottomPopRy = mPopView.findViewById(R.id.bottomPopRy);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 5);
        bottomPopRy.setLayoutManager(gridLayoutManager);
        adapter = new DatiKaAdapter(new ArrayList<>());
        bottomPopRy.setAdapter(adapter);
        // Grid taps are passed on by position only; setOnItemClick must be called before the user
        // can tap, because the listener is invoked directly.
        adapter.setOnItemViewClickListener((position, model) -> onItemClick.onClickItem(position));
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
        tvNum.setOnClickListener(v -> {
            dismiss();
        });
        tvCommitPaper.setOnClickListener(v -> {
            // Dismisses first, then reports the list given to setData.
            dismiss();
            onItemClick.onCommit(mList);
        });
        ivClose.setOnClickListener(v -> dismiss());
        // Resets isPopShowing after every dismissal, so the next showPop call opens the window
        // rather than trying to close it.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                isPopShowing = false;
            }
        });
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
        // On API 24 and above, unless the height is WRAP_CONTENT, the height is limited to the
        // space between the anchor's bottom and the content bottom. Example: content height 1800
        // and an anchor at y 300 that is 100 tall give 1400; MATCH_PARENT is -1, which is not
        // above 0, so the height becomes 1400.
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


    /**
     * Toggles the window: a call while it is shown closes it, and otherwise it opens at the bottom
     * of the view's window, filling it because width and height are MATCH_PARENT.
     */
    public void showPop(View view) {
        if (isPopShowing) {
            isPopShowing = false;
            this.dismiss();
        } else {
            isPopShowing = true;
            this.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }
    }

}
