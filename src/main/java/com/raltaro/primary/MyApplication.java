package com.raltaro.primary;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.talrinex.data.common.preference.PreferencesRepository;
import com.talrinex.data.http.ApiClient;

/**
 * The application: sets up the preferences, and answers who is signed in from the stored login record
 * (PREFERENCE_LOGIN_DATA, JSON {id, token, name}; empty when signed out).
 */
public class MyApplication extends Application {

    public static final String PREFERENCE_LOGIN_DATA = ApiClient.PREFERENCE_LOGIN_DATA;

    private static MyApplication sInstance;

    /** VIP is a purchase: only a paid purchase may set it, and no purchase can be made here. */
    private boolean mVip;

    public static MyApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        PreferencesRepository.init(this);
    }

    public boolean isLogin() {
        return !TextUtils.isEmpty(ApiClient.loginField("token"));
    }

    public boolean isVip() {
        return mVip;
    }

    /** For tests only: nothing in the app calls it. */
    @VisibleForTesting
    public void setVip(boolean vip) {
        mVip = vip;
    }

    /** The signed-in user's id from the login record ("" when signed out). getUserId() is taken by ContextWrapper. */
    public String getLoginUserId() {
        return ApiClient.loginField("id");
    }
}
