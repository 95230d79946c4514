/*
 * Builds the settings screen. On open it shows the measured cache size and a version label, and it
 * hides the logout and zhuxiao buttons when MyApplication reports no login. Every click on a bound
 * item lands in OnViewClick, which switches on the view id to open a web page, clear the cache,
 * log out, or show a confirmation popup. Logging out overwrites the login record in
 * PreferencesRepository and closes the screen. Confirming the popup overwrites the same record,
 * and that record is the only state the two paths share.
 */
package com.raltaro.primary.ui.my;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talrinex.common.Config;
import com.talrinex.common.util.Tt;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.raltaro.primary.util.CleanDataUtils;
import com.raltaro.primary.web.WebActivity;
import com.raltaro.primary.weight.CancelAccountPopup;
import com.lxj.xpopup.XPopup;

public class SettingActivity extends BaseToolbarActivity {
    @BindView(R.id.tv_cache_size)
    TextView tvCacheSize;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_clear)
    RelativeLayout tvClear;
    @BindView(R.id.btnOutLogin)
    View btnOutLogin;
    @BindView(R.id.zhuxiao)
    View zhuxiao;

    @Override
    protected void initView() {
        super.initView();
        // If measuring the cache throws, the trace is printed and cacheSize is still null when it
        // reaches setText.
        String cacheSize = null;
        try {
            cacheSize = CleanDataUtils.getTotalCacheSize(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCacheSize.setText(cacheSize);
        tvVersion.setText("2.7.2");
        // The login check runs only here, so the two buttons reflect the login state at the moment
        // the screen opened.
        if(!MyApplication.getInstance().isLogin()){
            btnOutLogin.setVisibility(View.GONE);
            zhuxiao.setVisibility(View.GONE);
        }
    }

    @Override
    protected String toolbarTitle() {
        return getString(R.string.setting);
    }

    @OnClick({R.id.btnOutLogin, R.id.tv_agreement, R.id.tv_clear, R.id.to_score, R.id.tv_privacy, R.id.zhuxiao})
    public void OnViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_privacy:
                WebActivity.start(this, "隐私政策", Config.YINSI);
                break;
            case R.id.tv_agreement:
                WebActivity.start(this, "服务协议", Config.FUWU);
                break;
            case R.id.tv_clear://清除缓存
                try {
                    // The label is measured again after clearing rather than set to a fixed value,
                    // so it shows whatever clearAllCache left behind; if either call throws, the
                    // old size stays on screen.
                    CleanDataUtils.clearAllCache(SettingActivity.this);
                    tvCacheSize.setText(CleanDataUtils.getTotalCacheSize(SettingActivity.this));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case R.id.btnOutLogin://清除用户数据  退出登录
                // Logout overwrites the stored login record and finishes the activity, so the user
                // leaves the screen instead of seeing the buttons hidden.
                PreferencesRepository.getDefaultInstance().setString(MyApplication.PREFERENCE_LOGIN_DATA, "");
                finish();
                break;
            // Cancelling the account asks first; yes clears the same login record as logout but
            // keeps the screen open, so both buttons are hidden here by hand.
            case R.id.zhuxiao:
                // A new popup is built on each click; its callback captures the popup, to dismiss
                // it, and this activity's views.
                CancelAccountPopup popup = new CancelAccountPopup(this);
                popup.setDismissPop(new CancelAccountPopup.OnDismissPop() {
                    @Override
                    public void dismiss() {
                        popup.dismiss();
                        btnOutLogin.setVisibility(View.GONE);
                        zhuxiao.setVisibility(View.GONE);
                        PreferencesRepository.getDefaultInstance().setString(MyApplication.PREFERENCE_LOGIN_DATA, "");
                        Tt.show(SettingActivity.this, "账号已注销");
                    }

                    @Override
                    public void cancel() {
                        // Declining only closes the popup; no state changes.
                        popup.dismiss();
                    }
                });
                // XPopup wraps the custom popup and shows it over this activity.
                new XPopup.Builder(this).asCustom(popup).show();
                break;
        }
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_setting;
    }
}
