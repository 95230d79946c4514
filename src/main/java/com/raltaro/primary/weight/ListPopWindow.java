/*
 * Grade picker popup: a RecyclerView shows twelve fixed grade labels through HomePopAdapter, and a
 * confirm button sits below. Tapping a row records the label and index, marks it in the adapter
 * and saves both at once to PreferencesRepository, under HOME_ or QUESTION_ keys chosen by the
 * type given to setType. Confirm passes the last tapped label and index to OnItemClick and
 * dismisses. On any dismissal, the adapter's highlight is moved back to mLastPosition if that
 * differs from mCurrentPosition. showPop reads the saved index for the current type and preselects
 * it, then shows the list as a drop-down under the given view or dismisses it.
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
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.data.common.preference.PreferencesRepository;
import com.raltaro.primary.R;
import com.raltaro.highschool.adapter.HomePopAdapter;
import com.raltaro.primary.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ListPopWindow extends PopupWindow {


    private View conentView;
    View mPopView;
    private String mSelectValue;
    /**
     * Index of the latest tapped row; starts at 0.
     */
    private int mCurrentPosition;
    /**
     * Index the dismiss listener restores the highlight to; it lags one tap behind
     * mCurrentPosition until confirm makes the two equal.
     */
    private int mLastPosition;
    private List<String> mPopList;
    private Drawable backgroundDrawable;
    HomePopAdapter adapter;
    /**
     * Values for setType; any other type, including the default 0, uses the QUESTION_ preference
     * keys.
     */
    public static final int HOME_PAGE = 1000;
    public static final int QUESTION_PAGE = 1001;
    private int mType;

    public ListPopWindow(Context context) {
        super(context);
        backgroundDrawable = new ColorDrawable(0x20000000);
        isPopShowing = false;
        init(context);
    }

    public void setType(int type) {
        mType = type;
    }

    private void init(Context context) {
        // A label's index in this list is the position saved to preferences, so reordering the
        // list changes what a stored position means.
        mPopList = new ArrayList<>();
        mPopList.add("一年级");
        mPopList.add("二年级");
        mPopList.add("三年级");
        mPopList.add("四年级");
        mPopList.add("五年级");
        mPopList.add("六年级");
        mPopList.add("七年级");
        mPopList.add("八年级");
        mPopList.add("九年级");
        mPopList.add("高一");
        mPopList.add("高二");
        mPopList.add("高三");
        mPopView = LayoutInflater.from(context).inflate(R.layout.home_pop_layout, null);
        View contentView  = mPopView.findViewById(R.id.contentView);
        // consume clicks on the content so they don't reach the dismissing root view
        contentView.setOnClickListener(v -> {

        });
        TextView okBtn = mPopView.findViewById(R.id.tv_ok);
        View rootView = mPopView.findViewById(R.id.rootView);
        RecyclerView rv = mPopView.findViewById(R.id.homePopRy);
        adapter = new HomePopAdapter(mPopList);
        rv.setAdapter(adapter);
        // mLastPosition takes the old current index before the new one lands; e.g. starting from
        // 0, taps on 2 then 5 leave last 2 and current 5.
        adapter.setISelectValue((select, position) -> {
            mLastPosition = mCurrentPosition;
            mCurrentPosition = position;
            adapter.setPositionSelect(position);
            mSelectValue = select;
            // Preferences are written on each tap, not on confirm, and the key pair is picked by
            // mType at tap time.
            if (mType == HOME_PAGE) {
                PreferencesRepository.getDefaultInstance().setString("HOME_DEFAULT_VALUE_SELECT_GRADE", select);
                PreferencesRepository.getDefaultInstance().setInt("HOME_DEFAULT_VALUE_SELECT_GRADE_POSITION", position);
            } else {
                PreferencesRepository.getDefaultInstance().setString("QUESTION_DEFAULT_VALUE_SELECT_GRADE", select);
                PreferencesRepository.getDefaultInstance().setInt("QUESTION_DEFAULT_VALUE_SELECT_GRADE_POSITION", position);
            }
        });
        okBtn.setOnClickListener(v -> {
            // Setting last equal to current tells the dismiss listener that follows to keep this
            // pick highlighted.
            if (mLastPosition != mCurrentPosition) {
                mLastPosition = mCurrentPosition;
            }
            // If nothing was tapped since construction, there is no pick to report.
            if (onItemClick != null && mSelectValue != null) onItemClick.onClickItem(mSelectValue, mCurrentPosition);
            // Dismissing here also fires the dismiss listener, which then finds the two positions
            // equal.
            dismiss();
        });

        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // Full-screen, so taps around the content reach rootView, which dismisses.
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);
        rootView.setOnClickListener((View v) -> {
            dismiss();
        });
        // Runs for confirm, backdrop taps and showPop's dismiss alike; with positions 2 and 5 from
        // the example above and no confirm, the highlight goes back to 2.
        setOnDismissListener(() -> {
            if (mLastPosition != mCurrentPosition) adapter.setPositionSelect(mLastPosition);
            isPopShowing = false;
        });
    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        void onClickItem(String select, int position);

    }


    /**
     * Defaults the offsets to 0, 0 so showPop's call reaches the clamping overload.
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
        // Clamping runs only on API 24 and above when the height is not WRAP_CONTENT; the
        // MATCH_PARENT from init qualifies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) getContentView().getContext();
                int maxHeight = DeviceUtil.getContentHeight(activity);
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // e.g. content height 1800 with the anchor's top at 200 and its height 120 gives
                // 1480 pixels.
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
        // -1 is the default when no position has been saved for this type, and it leaves the
        // adapter's highlight untouched.
        int position = -1;
        if (mType == HOME_PAGE) {
            position = PreferencesRepository.getDefaultInstance().getInt("HOME_DEFAULT_VALUE_SELECT_GRADE_POSITION", -1);
        } else {
            position = PreferencesRepository.getDefaultInstance().getInt("QUESTION_DEFAULT_VALUE_SELECT_GRADE_POSITION", -1);
        }
        // The preselection is applied before the show or dismiss branch, so it runs on both.
        if (position != -1 && adapter != null) {
            adapter.setPositionSelect(position);
        }
        if (isPopShowing) {
            dismiss();
        } else {
            // Uses the drop-down path, so the height is clamped to the space below view.
            showAsDropDown(view);
        }
        isPopShowing = false;
    }
}
