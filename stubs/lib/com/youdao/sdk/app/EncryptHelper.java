// Stand-in for the Youdao SDK's EncryptHelper (the vendor ships the SDK jar; it is not served by Maven
// Central), written from this app's calls.
package com.youdao.sdk.app;

import android.util.Base64;

public class EncryptHelper {

    private EncryptHelper() {
    }

    /**
     * Plain Base64 of the bytes, on one line.
     */
    public static String getBase64(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
