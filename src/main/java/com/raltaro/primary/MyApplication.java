package com.raltaro.primary;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.VisibleForTesting;

import com.talrinex.data.common.preference.PreferencesRepository;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The application: sets up the preferences, and answers who is signed in from the stored login record
 * (PREFERENCE_LOGIN_DATA, JSON {id, token, name}; empty when signed out).
 */
public class MyApplication extends Application {

    public static final String PREFERENCE_LOGIN_DATA = "PREFERENCE_LOGIN_DATA";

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
        return !TextUtils.isEmpty(loginField("token"));
    }

    public boolean isVip() {
        return mVip;
    }

    /** For tests only: nothing in the app calls it. */
    @VisibleForTesting
    public void setVip(boolean vip) {
        mVip = vip;
    }

    public String getUserId_2() {
        return loginField("id");
    }

    private String loginField(String name) {
        String data = PreferencesRepository.getDefaultInstance().getString(PREFERENCE_LOGIN_DATA, "");
        if (TextUtils.isEmpty(data)) {
            return "";
        }
        try {
            return new JSONObject(data).optString(name, "");
        } catch (JSONException e) {
            return "";
        }
    }
}
