/*
 * A centred XPopup dialog, laid out from dialog_vip_layout, that leads the user toward a VIP
 * subscription. Its open button reads login and VIP state from MyApplication at tap time. It sends
 * a logged-out user to WeChat login and a logged-in non-VIP user to the VIP screen, and does
 * nothing for a VIP. The close icon hands off to the OnDismissPop callback and does not close the
 * dialog itself.
 */
package com.raltaro.primary.weight;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;

import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.raltaro.primary.login.WXLoginActivity;
import com.raltaro.primary.vip.VIPActivity;
import com.lxj.xpopup.core.CenterPopupView;

public class VipDialog extends CenterPopupView {

    private Context mContext;

    public VipDialog(Context context) {
        super(context);
        // Kept so the click handler can start activities.
        mContext = context;
    }

    private ImageView ivKaiTong;
    private ImageView ivClose;

    @Override
    protected void onCreate() {
        super.onCreate();
        // onCreate runs once the layout from getImplLayoutId is in place, so these ids resolve
        // here.
        ivKaiTong = (ImageView) findViewById(R.id.ivKaiTong);
        ivClose = (ImageView) findViewById(R.id.ivClose);

        ivKaiTong.setOnClickListener(view -> {
            if (!MyApplication.getInstance().isLogin()) {
                mContext.startActivity(new Intent(mContext, WXLoginActivity.class));
                return;
            }

            if (!MyApplication.getInstance().isVip()) {
                mContext.startActivity(new Intent(mContext, VIPActivity.class));
            }
        });

        // Requires setDismissPop to have been called before the first tap on the close icon.
        ivClose.setOnClickListener(view -> dismissPop.dismiss());
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.dialog_vip_layout;
    }

    OnDismissPop dismissPop;

    public void setDismissPop(OnDismissPop dismissPop) {
        this.dismissPop = dismissPop;
    }

    public interface OnDismissPop {
        void dismiss();
    }
}
