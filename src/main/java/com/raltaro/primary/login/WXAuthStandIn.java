package com.raltaro.primary.login;

import android.text.TextUtils;

import com.talrinex.data.common.preference.PreferencesRepository;

import java.util.UUID;

/**
 * Stand-in for WeChat's sign-in service, which is not rebuilt: where WeChat would hand the app an
 * authorisation code for the user's account, this hands the code of this install (made once, kept in the
 * preferences). The app exchanges it with the server for the user as it would a WeChat code.
 */
final class WXAuthStandIn {

    private static final String PREFERENCE_CODE = "WX_AUTH_STAND_IN_CODE";

    private WXAuthStandIn() {
    }

    static String requestCode() {
        PreferencesRepository preferences = PreferencesRepository.getDefaultInstance();
        String code = preferences.getString(PREFERENCE_CODE, "");
        if (TextUtils.isEmpty(code)) {
            code = UUID.randomUUID().toString();
            preferences.setString(PREFERENCE_CODE, code);
        }
        return code;
    }
}
