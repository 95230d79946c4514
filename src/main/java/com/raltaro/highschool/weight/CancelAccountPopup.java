/*
 * A centered confirm dialog built on the XPopup CenterPopupView uses dialog_cancel_layout.
 * onCreate wires the yes button to the listener's dismiss() and the cancel button to its cancel(),
 * and neither button closes the popup itself, so the listener decides what happens. setDismissPop
 * must be called before the buttons can be tapped.
 */
package com.raltaro.highschool.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raltaro.highschool.R;
import com.lxj.xpopup.core.CenterPopupView;

/**
 * 取消账号
 */
public class CancelAccountPopup extends CenterPopupView {

    private TextView tvYes;
    private TextView tvCancel;
    OnDismissPop dismissPop;

    public CancelAccountPopup(Context context) {
        super(context);
    }

    public interface OnDismissPop {
        public void dismiss();

        public void cancel();
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvYes = findViewById(R.id.tvYes);
        tvCancel = findViewById(R.id.tvCancel);
        tvYes.setOnClickListener(v -> {
            dismissPop.dismiss();
        });
        tvCancel.setOnClickListener(v -> {
            dismissPop.cancel();
        });

    }

    public void setDismissPop(OnDismissPop dismissPop) {
        this.dismissPop = dismissPop;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_cancel_layout;
    }

}
