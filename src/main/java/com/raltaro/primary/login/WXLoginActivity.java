/*
 * Signs the user in: a tap on the WeChat button takes the install's code from WXAuthStandIn and
 * runs LoginTask with it. On success, the returned user is written as JSON to the login
 * preference, the screen reports RESULT_OK and closes. On failure, it shows the server's message
 * and stays open for another try.
 */
package com.raltaro.primary.login;

import android.app.Activity;
import android.content.Intent;

import com.raltaro.primary.MyApplication;
import com.raltaro.primary.R;
import com.raltaro.primary.base.BaseToolbarActivity;
import com.talrinex.common.util.GsonUtils;
import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.LoginTask;

/**
 * Sign-in with WeChat (through its stand-in): the server's user for the code is stored as the login
 * record, and the screen closes.
 */
public class WXLoginActivity extends BaseToolbarActivity {

    /**
     * Started plainly, not for a result, so a caller using this helper does not receive the
     * RESULT_OK set after sign-in.
     */
    public static void startActivity(Activity activity) {
        activity.startActivity(new Intent(activity, WXLoginActivity.class));
    }

    @Override
    protected String toolbarTitle() {
        return "登录";
    }

    @Override
    protected int toolbarNaviBackIcon() {
        return R.mipmap.ic_navi_back;
    }

    @Override
    protected int getContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    protected void initView() {
        super.initView();
        findViewById(R.id.wxLogin).setOnClickListener(v -> login());
    }

    private void login() {
        showLoading(false);
        // requestCode runs here on the calling thread; on first use it makes and saves a random
        // UUID, and later sign-ins send that same saved value.
        UseCaseHandler.getInstance().execute(new LoginTask(), new LoginTask.RequestValues(WXAuthStandIn.requestCode()),
                new UseCase.UseCaseCallback<LoginTask.ResponseValue>() {
                    @Override
                    public void onSuccess(LoginTask.ResponseValue response) {
                        hideLoading();
                        // The record is stored as the Gson JSON of the response data, and readers
                        // of this preference parse it back.
                        PreferencesRepository.getDefaultInstance().setString(MyApplication.PREFERENCE_LOGIN_DATA,
                                GsonUtils.fromObject(response.getData()));
                        showToast("登录成功");
                        setResult(RESULT_OK);
                        finish();
                    }

                    @Override
                    public void onError(int errorCode, String errorMessage) {
                        hideLoading();
                        showToast(errorMessage);
                    }
                });
    }
}
