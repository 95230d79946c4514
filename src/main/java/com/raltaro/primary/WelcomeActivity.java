/*
 * Opens on three guide images, with the agreement checkbox ticked only if the stored flag says the
 * user agreed before. Agreeing in the privacy dialog stores the flag and ticks the box. The start
 * button opens the main screen and closes this one only while the box is ticked; otherwise it asks
 * the user to agree. The agreement and policy links open their pages in a web view.
 */
package com.raltaro.primary;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;

import androidx.viewpager.widget.ViewPager;

import com.lxj.xpopup.XPopup;
import com.raltaro.highschool.MainActivity;
import com.raltaro.primary.adapter.BannerAdapter;
import com.raltaro.primary.base.BaseActivity;
import com.raltaro.primary.web.WebActivity;
import com.raltaro.primary.weight.PrivacyDialog;
import com.talrinex.common.Config;
import com.talrinex.data.common.preference.PreferencesRepository;

/**
 * The launcher: guide pages, and the agreement that must be ticked before the app opens. The privacy
 * dialog shows until the user has agreed once.
 */
public class WelcomeActivity extends BaseActivity {

    /**
     * Stored as an int: 1 once the user has agreed, absent (read as 0) until then.
     */
    static final String PREFERENCE_AGREED = "PREFERENCE_PRIVACY_AGREED";

    ViewPager viewPager;
    View btnStart;
    CheckBox checkAgree;
    View llStart;

    @Override
    protected int bindLayout() {
        return R.layout.activity_welcome;
    }

    @Override
    protected void initView() {
        super.initView();
        viewPager.setAdapter(new BannerAdapter(new int[]{R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3}));
        // Any stored value other than 1 counts as not agreed.
        boolean agreed = PreferencesRepository.getDefaultInstance().getInt(PREFERENCE_AGREED, 0) == 1;
        checkAgree.setChecked(agreed);
        if (!agreed) {
            showPrivacyDialog();
        }
    }

    private void showPrivacyDialog() {
        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.setDismissPop(new PrivacyDialog.OnDismissPop() {
            @Override
            public void dismiss() {
                // Saving the flag before ticking the box means the dialog does not show on later
                // launches.
                PreferencesRepository.getDefaultInstance().setInt(PREFERENCE_AGREED, 1);
                checkAgree.setChecked(true);
                dialog.dismiss();
            }

            @Override
            public void cancel() {
                // Cancelling stores nothing, so the dialog returns on the next launch and the box
                // stays as it was.
                dialog.dismiss();
            }
        });
        // A tap outside does not close the dialog, so the user has to pick one of its buttons.
        new XPopup.Builder(this).dismissOnTouchOutside(false).asCustom(dialog).show();
    }

    public void onViewClicked(View v) {
        int id = v.getId();
        if (id == R.id.btn) {
            if (checkAgree.isChecked()) {
                startActivity(new Intent(this, MainActivity.class));
                // Finishing keeps the welcome screen out of the back stack.
                finish();
            } else {
                showToast("请先阅读并同意《用户协议》和《隐私政策》");
            }
        } else if (id == R.id.xieyi) {
            WebActivity.start(this, "用户协议", Config.FUWU);
        } else if (id == R.id.yinsi) {
            WebActivity.start(this, "隐私政策", Config.YINSI);
        }
    }
}
