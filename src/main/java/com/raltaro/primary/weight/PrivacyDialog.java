/*
 * Centered privacy consent dialog built on XPopup's CenterPopupView. onCreate binds the buttons
 * from dialog_privacy_layout and builds the message with two tinted, tappable titles. The accept
 * and cancel buttons call dismiss and cancel on the OnDismissPop given to setDismissPop, so that
 * must be set before either is tapped. The two links open WebActivity with Config.FUWU and
 * Config.YINSI.
 */
package com.raltaro.primary.weight;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.talrinex.common.Config;
import com.raltaro.primary.R;
import com.raltaro.primary.web.WebActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class PrivacyDialog extends CenterPopupView {

    OnDismissPop dismissPop;

    public PrivacyDialog(@NonNull Context context) {
        super(context);
        // Kept for the color lookup in onCreate and for starting WebActivity when a link is
        // tapped.
        mContext = context;
    }

    private Context mContext;


    @Override
    protected void onCreate() {
        super.onCreate();
        tvYes = findViewById(R.id.btnKnow);
        tvCancel = findViewById(R.id.btnCancel);
        tvContent = findViewById(R.id.tvContent);
        // The buttons only notify the listener; closing the dialog is left to the OnDismissPop
        // implementation.
        tvYes.setOnClickListener(v -> dismissPop.dismiss());
        tvCancel.setOnClickListener(v -> dismissPop.cancel());
        SpannableStringBuilder builder = new SpannableStringBuilder();

        builder.append("本应用尊重并保护所有用户的个人隐私。为了给您提供更准确、更有个性化的服务，本应用会按照隐私政策的规定使用和披露您的个人信息。可阅读《用户协议》和《隐私政策》。");
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(mContext.getResources().getColor(R.color.colorBtnMain));
        // Each span covers one bracketed title, brackets included, which is six characters, found
        // by indexOf on the built text; if the message no longer contains a title, indexOf returns
        // -1 and setSpan throws.
        builder.setSpan(colorSpan, builder.toString().indexOf("《用户协议》"), builder.toString().indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // A new span with the same color, because attaching one span object a second time would
        // move it rather than copy it.
        builder.setSpan(new ForegroundColorSpan(colorSpan.getForegroundColor()), builder.toString().indexOf("《隐私政策》"), builder.toString().indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan1, builder.toString().indexOf("《用户协议》"), builder.toString().indexOf("《用户协议》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(clickableSpan2, builder.toString().indexOf("《隐私政策》"), builder.toString().indexOf("《隐私政策》") + 6, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(builder);
        // Without LinkMovementMethod the ClickableSpans would not react to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());
    }


    /**
     * Field initializers run before the constructor body, so both spans exist by the time onCreate
     * attaches them; mContext is read only when a link is tapped.
     */
    ClickableSpan clickableSpan1 = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            WebActivity.start(mContext, "用户协议", Config.FUWU);
        }
    };

    ClickableSpan clickableSpan2 = new ClickableSpan() {
        @Override
        public void onClick(@NonNull View view) {
            WebActivity.start(mContext, "隐私协议", Config.YINSI);
        }
    };

    private TextView tvYes, tvCancel, tvContent;

    public void setDismissPop(OnDismissPop dismissPop) {
        this.dismissPop = dismissPop;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_privacy_layout;
    }

    public interface OnDismissPop {
        void dismiss();

        void cancel();
    }
}
