// Stand-in for RxPermissions (com.tbruyelle.rxpermissions2:rxpermissions, not served by Maven Central),
// written from this app's calls: the app only creates one per activity (highschool BaseActivity) and never
// asks it for a permission, so no RxJava is needed.
package com.tbruyelle.rxpermissions2;

import androidx.fragment.app.FragmentActivity;

/**
 * Holds the activity it was made for. It can be created while the activity is being constructed.
 */
public class RxPermissions {

    private final FragmentActivity mActivity;

    public RxPermissions(FragmentActivity activity) {
        mActivity = activity;
    }
}
