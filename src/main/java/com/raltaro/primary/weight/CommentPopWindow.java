/*
 * Full-screen popup for writing a text comment with a star rating. The layout is inflated once in
 * init. The commit button's selected state follows whether the text box holds anything, and
 * tapping it hands the trimmed text and the rating, cut to an int, to the registered OnItemClick.
 * showPop toggles the window: it opens it at the bottom of the given view's window or dismisses
 * it, and the dismiss listener keeps the isPopShowing flag it reads in step. The showAsDropDown
 * overloads all lead into one method that, on Android 7.0 and later, may shrink the height to fit
 * below the anchor before showing.
 */
package com.raltaro.primary.weight;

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
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrinex.data.model.VideoInfoVoListBean;
import com.raltaro.primary.R;
import com.raltaro.primary.util.DeviceUtil;
import com.willy.ratingbar.ScaleRatingBar;

import java.util.List;

public class CommentPopWindow extends PopupWindow {

    private View conentView;
    View mPopView;
    private String mSelectValue;
    private List<VideoInfoVoListBean> videoInfoVoList;
    private Drawable backgroundDrawable;

    public CommentPopWindow(Context context) {
        super(context);
        // Created before init runs, because init installs it as the window background.
        backgroundDrawable = new ColorDrawable(0x20000000);
        isPopShowing = false;
        init(context);
    }

    public void setData(List<VideoInfoVoListBean> videoInfoVoList) {
        this.videoInfoVoList = videoInfoVoList;
    }

    private void init(Context context) {
        mPopView = LayoutInflater.from(context).inflate(R.layout.comment_popwindow, null);
        View ivClose = mPopView.findViewById(R.id.ivClose);
        View rootView = mPopView.findViewById(R.id.rootView);
        View contentView = mPopView.findViewById(R.id.contentView);
        ScaleRatingBar simpleRatingBar = mPopView.findViewById(R.id.simpleRatingBar);
        TextView tvCommit = mPopView.findViewById(R.id.tvCommit);
        EditText edtContent = mPopView.findViewById(R.id.edtContent);
        // The multi-line text class, together with setSingleLine(false) and no horizontal
        // scrolling, lets a long comment wrap onto new lines instead of scrolling sideways.
        edtContent.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        edtContent.setSingleLine(false);
        edtContent.setHorizontallyScrolling(false);
        edtContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Selected as soon as the box holds at least one character; whitespace-only text
                // also marks it selected, although commit would then send an empty string after
                // trimming.
                tvCommit.setSelected(!TextUtils.isEmpty(editable.toString()) && editable.length() > 0);
            }
        });
        // Commit neither checks the selected state nor dismisses the window, and with no listener
        // set a tap does nothing; getRating is cast, so 3.5 stars arrives as 3.
        tvCommit.setOnClickListener(v -> {
            if (onItemClick != null) {
                onItemClick.commit(edtContent.getText().toString().trim(), (int) (simpleRatingBar.getRating()));
            }
        });
        setContentView(mPopView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A focusable PopupWindow is needed for the EditText to take keyboard input.
        setFocusable(true);
        setBackgroundDrawable(backgroundDrawable);
        setTouchable(true);
        // With a background drawable set, a touch outside the window dismisses it like any other
        // dismissal.
        setOutsideTouchable(true);
        ivClose.setOnClickListener((View v) -> {
            dismiss();
        });
        // Covers dismissals from the close icon, outside touches and showPop alike, so showPop's
        // next call opens the window rather than dismissing again.
        setOnDismissListener(() -> isPopShowing = false);
    }

    OnItemClick onItemClick;

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public interface OnItemClick {
        /**
         * select carries the trimmed comment text and position carries the whole-star rating.
         */
        void commit(String select, int position);

    }


    /**
     * Defaults the offsets to 0, 0 so this call goes through the clamping overload below.
     */
    @Override
    public void showAsDropDown(View anchor) {
        showAsDropDown(anchor, 0, 0);
    }

    /**
     * Defaults gravity to TOP | START, matching the platform's own drop-down default.
     */
    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff) {
        showAsDropDown(anchor, xoff, yoff, Gravity.TOP | Gravity.START);
    }

    @Override
    public void showAsDropDown(View anchor, int xoff, int yoff, int gravity) {
        // Clamping applies only on API 24 and above and only when the height is not WRAP_CONTENT;
        // the MATCH_PARENT height set in init (-1) takes this path.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                Activity activity = (Activity) getContentView().getContext();
                int maxHeight = DeviceUtil.getContentHeight(activity);
                int[] location = new int[2];
                anchor.getLocationOnScreen(location);
                // Space from the anchor's bottom edge to the content-height limit, e.g. maxHeight
                // 1800 with the anchor's top at 300 and its height 100 gives 1400.
                int availableHeight = maxHeight - location[1] - anchor.getHeight();
                // A positive height that already fits is kept; -1 or a taller height becomes
                // availableHeight, e.g. -1 becomes 1400, and that height stays set for later
                // shows.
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
            dismiss();
        } else {
            // Shown in the window of view, pinned to the bottom with no offset; the flag is set
            // only once the show call has been made.
            showAtLocation(view, Gravity.BOTTOM, 0, 0);
            isPopShowing = true;
        }
    }
}
