/*
 * A full-screen grade picker in which a RecyclerView lists twelve fixed grade labels. A tap
 * highlights a grade and saves it at once to preferences under a key pair chosen by the page type.
 * OK reports the tapped label through OnItemClick and closes, while any other dismissal moves the
 * highlight back to the previous position and leaves the saved value as it is. showPop first
 * restores the highlight from the saved position for the current type. It then toggles the window
 * below the anchor through the showAsDropDown overrides, which fit the height to the space under
 * it.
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
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talrinex.data.common.preference.PreferencesRepository;
import com.raltaro.highschool.R;
import com.raltaro.highschool.adapter.HomePopAdapter;
import com.raltaro.primary.util.DeviceUtil;

import java.util.ArrayList;
import java.util.List;

public class ListPopWindow extends PopupWindow {
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private View conentView;
    private List<String> mPopList;
    HomePopAdapter adapter;
    View mPopView;
    private boolean isPopShowing = false;
    private String mSelectValue;

    public ListPopWindow(Context mcontext) {
        super(mcontext);
        init(mcontext);
    }

    public void setType(int type) {
        // Call this before showPop and before any tap. Only HOME_PAGE selects the HOME_ keys; any
        // other value, the default 0 included, uses the QUESTION_ keys.
        this.mType = type;
    }

    /**
     * mLastPosition is where the highlight falls back to when the window closes without OK, and
     * mCurrentPosition is the latest tap. Both start at 0.
     */
    private int mLastPosition;
    private int mCurrentPosition;
    private int mType;
    public static final int HOME_PAGE=1000;
    public static final int QUESTION_PAGE=1001;

    private void init(Context mContext) {
        mPopList = new ArrayList<>();
        // Twelve labels: grades one to nine, then the three senior high years. Their positions, 0
        // to 11, are the values saved to preferences.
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
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.home_pop_layout, null);
        View contentView = mPopView.findViewById(R.id.contentView);
        // The empty listener makes the panel clickable, so taps on it are consumed rather than
        // passed on to a parent view.
        contentView.setOnClickListener(v -> {

        });
        TextView tvOk = mPopView.findViewById(R.id.tv_ok);
        View rootView = mPopView.findViewById(R.id.rootView);
        RecyclerView recycler_view = mPopView.findViewById(R.id.homePopRy);
        adapter = new HomePopAdapter(mPopList);
        recycler_view.setAdapter(adapter);
        adapter.setISelectValue((mSelectValue, position) -> {
            // The history shifts before the new tap is recorded, so the dismiss listener can move
            // the highlight back to the previously tapped position.
            mLastPosition = mCurrentPosition;
            mCurrentPosition = position;
            adapter.setPositionSelect(position);
            this.mSelectValue = mSelectValue;
            if (mType==HOME_PAGE){
                // The grade is saved on the tap itself, not on OK. A dismissal without OK
                // therefore leaves this grade stored even though the highlight reverts.
                PreferencesRepository.getDefaultInstance().setString("HOME_DEFAULT_VALUE_SELECT_GRADE", mSelectValue);
                PreferencesRepository.getDefaultInstance().setInt("HOME_DEFAULT_VALUE_SELECT_GRADE_POSITION", position);
            }else {
                PreferencesRepository.getDefaultInstance().setString("QUESTION_DEFAULT_VALUE_SELECT_GRADE", mSelectValue);
                PreferencesRepository.getDefaultInstance().setInt("QUESTION_DEFAULT_VALUE_SELECT_GRADE_POSITION", position);
            }
        });
        tvOk.setOnClickListener(view -> {
            // Making the two positions equal before dismiss() stops the dismiss listener from
            // reverting the confirmed highlight.
            if (mLastPosition != mCurrentPosition) {
                mLastPosition = mCurrentPosition;
            }
            if (onItemClick != null) {
                // mSelectValue stays null until a grade has been tapped in this instance.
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

        setOnDismissListener(() -> {
            if (mLastPosition != mCurrentPosition) {
                //dismiss操作直接恢复选项
                adapter.setPositionSelect(mLastPosition);
            }
            isPopShowing = false;
        });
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

    public void showPop(View view) {
        int defaultPosition = -1;
        if (mType==HOME_PAGE){
            defaultPosition = PreferencesRepository.getDefaultInstance().getInt("HOME_DEFAULT_VALUE_SELECT_GRADE_POSITION", -1);
        }else {
            defaultPosition = PreferencesRepository.getDefaultInstance().getInt("QUESTION_DEFAULT_VALUE_SELECT_GRADE_POSITION", -1);
        }
        // -1 means nothing is saved for this type, so the adapter's current highlight is left
        // alone.
        if (defaultPosition != -1) {
            if (adapter!=null)
            adapter.setPositionSelect(defaultPosition);
        }
        if (isPopShowing) {
            dismiss();
        } else {
            // This goes through the overrides above, so on API 24 and later the MATCH_PARENT
            // height becomes the space below view.
            showAsDropDown(view);
            isPopShowing = true;
        }
    }


    public interface OnItemClick {
        void onClickItem(String mSelectValue);
    }
}
