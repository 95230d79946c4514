/*
 * A full-screen comment sheet that inflates a star rating bar, a multi-line text box, a close icon
 * and a commit button, and hands the trimmed text and the rating to an OnItemClick callback when
 * commit is tapped. init wires the listeners once in the constructor, so the callback can be set
 * at any time before the tap. showPop toggles the window at the bottom of the given view's window,
 * and the dismiss listener keeps the shown flag in step. The showAsDropDown overloads funnel into
 * one that, on API 24 and later, fits the height to the space below the anchor.
 */
package com.raltaro.highschool.weight;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrinex.data.model.VideoInfoVoListBean;
import com.raltaro.highschool.R;
import com.raltaro.primary.util.DeviceUtil;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class CommentPopWindow extends PopupWindow {
    /**
     * Translucent black behind the content, with alpha 0x20 out of 0xFF, about 12 percent.
     */
    private Drawable backgroundDrawable = new ColorDrawable(0x20000000);
    private View conentView;
    private List<VideoInfoVoListBean> videoInfoVoList;
    View mPopView;
    private boolean isPopShowing = false;
    private String mSelectValue;

    public CommentPopWindow(Context context) {
        super(context);
        init(context);
    }

    public void setData(List<VideoInfoVoListBean> videoInfoVoList) {
        this.videoInfoVoList = videoInfoVoList;
    }

    private void init(Context mContext) {
        mPopView = LayoutInflater.from(mContext).inflate(R.layout.comment_popwindow, null);
        View ivClose = mPopView.findViewById(R.id.ivClose);
        View rootView = mPopView.findViewById(R.id.rootView);
        View contentView = mPopView.findViewById(R.id.contentView);
        ScaleRatingBar simpleRatingBar = mPopView.findViewById(R.id.simpleRatingBar);
        TextView tvCommit = mPopView.findViewById(R.id.tvCommit);
        EditText edtContent = mPopView.findViewById(R.id.edtContent);
        // The multi-line text class, with single-line and horizontal scrolling both turned off,
        // makes long comments wrap onto new lines instead of scrolling sideways.
        edtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edtContent.setSingleLine(false);
        edtContent.setHorizontallyScrolling(false);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The commit button looks selected once the box holds at least one character,
                // whitespace included. The click handler does not read this state, so the
                // selection is only visual.
                if (!TextUtils.isEmpty(s.toString()) && s.length() > 0) {
                    tvCommit.setSelected(true);
                } else {
                    tvCommit.setSelected(false);
                }
            }
        });
        tvCommit.setOnClickListener(v -> {
            if (onItemClick != null) {
                // The text is trimmed, so whitespace-only input arrives as an empty string. The
                // cast truncates the float rating, so 3.5 stars reports 3.
                onItemClick.commit(edtContent.getText().toString().trim(), (int) simpleRatingBar.getRating());
            }
        });
        setContentView(mPopView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        // Focusable lets the popup take window focus, so the EditText can receive keyboard input.
        setFocusable(true);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        setOutsideTouchable(true);
        ivClose.setOnClickListener(v -> dismiss());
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
        if (Build.VERSION.SDK_INT >= 24 && getHeight() != LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                int deviceContentHeight = DeviceUtil.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                int anchorY = anchor.getHeight() + location[1];
                // This is the space from the anchor's bottom edge to the bottom of the content
                // area. For example, a content height of 2000 px and an anchor at y 300 that is
                // 100 px tall give 2000 - 400 = 1600.
                int popHeight = deviceContentHeight - anchorY;
                // A positive height that already fits is kept. MATCH_PARENT (-1), as set in init,
                // or a height that is too tall is replaced by popHeight before showing.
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
        // Every dismissal, ivClose and an outside touch included, clears the flag through the
        // dismiss listener.
        if (isPopShowing) {
            dismiss();
        } else {
            // showAtLocation bypasses the showAsDropDown overrides above, so the sheet keeps its
            // MATCH_PARENT height here.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            isPopShowing = true;
        }
    }

    public interface OnItemClick {
        void commit(String mSelectValue, int score);
    }
}
