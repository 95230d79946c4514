// Stand-in for XPopup (com.lxj:xpopup, not served by Maven Central), written from this app's calls.
package com.lxj.xpopup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.CenterPopupView;
import com.lxj.xpopup.enums.PopupAnimation;
import com.lxj.xpopup.interfaces.OnSelectListener;

/**
 * Collects popup options in a Builder and passes them all at once, through setOptions, to the
 * popup that asCustom receives, so options must be set before asCustom or asCenterList is called.
 * The three Boolean options stay null until their setters run, and setOptions receives that null
 * for any option never set. asCenterList builds its popup in code rather than from a layout: a
 * rounded white box with an optional bold title and a ListView of the given strings.
 */
public class XPopup {

    private XPopup() {
    }

    /**
     * Collects the options, then hands them to a popup (asCustom, asCenterList); show() it.
     */
    public static class Builder {
        private final Context context;
        private PopupAnimation popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
        private Boolean autoOpenSoftInput;
        private Boolean dismissOnTouchOutside;
        private Boolean hasShadowBg;
        private int maxHeight;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder popupAnimation(PopupAnimation popupAnimation) {
            this.popupAnimation = popupAnimation;
            return this;
        }

        /** Focus the popup's first EditText and open the keyboard on show (default false). */
        public Builder autoOpenSoftInput(Boolean autoOpenSoftInput) {
            this.autoOpenSoftInput = autoOpenSoftInput;
            return this;
        }

        /** Dismiss on a tap outside the popup (default true). */
        public Builder dismissOnTouchOutside(Boolean dismissOnTouchOutside) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
            return this;
        }

        /** Dim the activity behind the popup (default true). */
        public Builder hasShadowBg(Boolean hasShadowBg) {
            this.hasShadowBg = hasShadowBg;
            return this;
        }

        /** Largest popup height in pixels; 0 for no limit. */
        public Builder maxHeight(int maxHeight) {
            this.maxHeight = maxHeight;
            return this;
        }

        public BasePopupView asCustom(BasePopupView popupView) {
            popupView.setOptions(popupAnimation, autoOpenSoftInput, dismissOnTouchOutside, hasShadowBg, maxHeight);
            return popupView;
        }

        /**
         * A titled list in the middle of the window; picking a row dismisses it, then tells listener.
         */
        public BasePopupView asCenterList(CharSequence title, String[] data, OnSelectListener listener) {
            return asCustom(new CenterListPopup(context, title, data, listener));
        }
    }

    private static class CenterListPopup extends CenterPopupView {
        private final CharSequence title;
        private final String[] data;
        private final OnSelectListener listener;

        CenterListPopup(Context context, CharSequence title, String[] data, OnSelectListener listener) {
            super(context);
            this.title = title;
            this.data = data;
            this.listener = listener;
        }

        @Override
        protected int getImplLayoutId() {
            return 0;
        }

        @Override
        protected void onCreate() {
            super.onCreate();
            Context context = getContext();
            LinearLayout box = new LinearLayout(context);
            box.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(10));
            box.setBackground(background);
            int padding = dp(16);
            if (!TextUtils.isEmpty(title)) {
                TextView titleView = new TextView(context);
                titleView.setText(title);
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                titleView.setTypeface(Typeface.DEFAULT_BOLD);
                titleView.setTextColor(Color.BLACK);
                titleView.setPadding(padding, padding, padding, padding / 2);
                box.addView(titleView);
            }
            ListView list = new ListView(context);
            list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, data));
            list.setOnItemClickListener((parent, view, position, id) -> {
                dismiss();
                if (listener != null) {
                    listener.onSelect(position, data[position]);
                }
            });
            box.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            addView(box, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        private int dp(int value) {
            return Math.round(value * getResources().getDisplayMetrics().density);
        }
    }
}
