/*
 * Shows a centred confirmation popup. onCreate wires the yes button to OnDismissPop.dismiss and
 * the cancel button to OnDismissPop.cancel. Neither button closes the popup itself, and
 * setDismissPop must be called before either button is tapped.
 */
package com.raltaro.primary.weight;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.raltaro.primary.R;
import com.lxj.xpopup.core.CenterPopupView;

public class CancelAccountPopup extends CenterPopupView {

    private TextView tvYes;

    private TextView tvCancel;


    public CancelAccountPopup(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        tvYes = findViewById(R.id.tvYes);
        tvCancel = findViewById(R.id.tvCancel);
        tvYes.setOnClickListener(v -> dismissPop.dismiss());
        tvCancel.setOnClickListener(v -> dismissPop.cancel());
    }

    OnDismissPop dismissPop;

    public void setDismissPop(OnDismissPop dismissPop) {
        this.dismissPop = dismissPop;
    }

    public interface OnDismissPop {
        void dismiss();

        void cancel();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_cancel_layout;
    }

}
