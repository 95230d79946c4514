// Stand-in for XPopup (com.lxj:xpopup, not served by Maven Central), written from this app's calls.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.lxj.xpopup.enums.PopupAnimation;

/**
 * A popup drawn inside its activity's window. show() puts a full-size layer (dimmed when
 * hasShadowBg) on top of the activity's content (android.R.id.content) with this view centred in
 * it; dismiss() takes the layer out again. onCreate() runs once, at the first show(), before the
 * view is added. A tap on the layer outside the popup (when dismissOnTouchOutside) and the back key
 * dismiss it.
 */
public abstract class BasePopupView extends FrameLayout {

    private static final int SHADOW_COLOR = 0x80000000;
    private static final long ANIMATION_MS = 200;

    private PopupAnimation popupAnimation = PopupAnimation.ScaleAlphaFromCenter;
    private boolean autoOpenSoftInput;
    private boolean dismissOnTouchOutside = true;
    private boolean hasShadowBg = true;
    private int maxHeight;

    private boolean created;
    private FrameLayout layer;

    public BasePopupView(Context context) {
        super(context);
        // taps inside the popup must not reach the layer behind it
        setClickable(true);
    }

    /**
     * Called by XPopup.Builder before the popup is handed back. A null Boolean keeps the default.
     */
    public void setOptions(PopupAnimation popupAnimation, Boolean autoOpenSoftInput, Boolean dismissOnTouchOutside,
                           Boolean hasShadowBg, int maxHeight) {
        this.popupAnimation = popupAnimation;
        if (autoOpenSoftInput != null) {
            this.autoOpenSoftInput = autoOpenSoftInput;
        }
        if (dismissOnTouchOutside != null) {
            this.dismissOnTouchOutside = dismissOnTouchOutside;
        }
        if (hasShadowBg != null) {
            this.hasShadowBg = hasShadowBg;
        }
        this.maxHeight = maxHeight;
    }

    /**
     * Builds the popup's views; runs once, at the first show().
     */
    protected void onCreate() {
    }

    /**
     * Shows the popup over the activity of getContext(); does nothing while it is showing. Call it
     * on the main thread.
     */
    public BasePopupView show() {
        if (layer != null && layer.getParent() != null) {
            return this;
        }
        ViewGroup content = findActivity(getContext()).findViewById(android.R.id.content);
        if (!created) {
            created = true;
            onCreate();
        }
        if (layer == null) {
            layer = createLayer();
        }
        layer.setBackgroundColor(hasShadowBg ? SHADOW_COLOR : Color.TRANSPARENT);
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        layer.requestFocus();
        animateIn(content.getHeight());
        if (autoOpenSoftInput) {
            openSoftInput();
        }
        return this;
    }

    /** True from show() until dismiss(). */
    public boolean isShow() {
        return layer != null && layer.getParent() != null;
    }

    public void dismiss() {
        if (layer == null || layer.getParent() == null) {
            return;
        }
        animate().cancel();
        if (autoOpenSoftInput) {
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
        }
        ((ViewGroup) layer.getParent()).removeView(layer);
    }

    private FrameLayout createLayer() {
        FrameLayout layer = new FrameLayout(getContext());
        // above every elevated view of the activity, without a shadow of its own
        layer.setTranslationZ(1000f);
        layer.setOutlineProvider(null);
        layer.setClickable(true);
        layer.setOnClickListener(v -> {
            if (dismissOnTouchOutside) {
                dismiss();
            }
        });
        layer.setFocusableInTouchMode(true);
        layer.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode != KeyEvent.KEYCODE_BACK) {
                return false;
            }
            if (event.getAction() == KeyEvent.ACTION_UP) {
                dismiss();
            }
            return true;
        });
        layer.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return layer;
    }

    private void animateIn(int distance) {
        if (popupAnimation == PopupAnimation.ScaleAlphaFromCenter) {
            setAlpha(0f);
            setScaleX(0.85f);
            setScaleY(0.85f);
            animate().alpha(1f).scaleX(1f).scaleY(1f).setDuration(ANIMATION_MS).start();
        } else if (popupAnimation == PopupAnimation.TranslateFromBottom) {
            setTranslationY(distance);
            animate().translationY(0f).setDuration(ANIMATION_MS).start();
        }
    }

    private void openSoftInput() {
        EditText editText = findEditText(this);
        if (editText != null) {
            editText.requestFocus();
            editText.post(() -> {
                InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
            });
        }
    }

    private static EditText findEditText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                EditText found = findEditText(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        throw new IllegalStateException("a popup needs an Activity context");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (maxHeight > 0) {
            int available = MeasureSpec.getSize(heightMeasureSpec);
            int limit = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED
                    ? maxHeight : Math.min(maxHeight, available);
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
