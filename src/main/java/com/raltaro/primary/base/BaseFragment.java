/*
 * Fragment base that inflates its layout from bindLayout once and keeps that root across view
 * recreation, binding ButterKnife in onCreateView and unbinding in onDestroyView. After the
 * activity is created it runs initView and then doBusiness. The loading helpers rely on a progress
 * dialog made in onCreate, so they only work after onCreate.
 */
package com.raltaro.primary.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrinex.common.util.Tt;
import com.talrinex.imk.widget.dialog.ProgressDialog;

public abstract class BaseFragment extends Fragment {

    private ProgressDialog mProgressDialog;

    /**
     * 根布局只创建一次，之后重复使用
     */
    private View mRootView;
    private Unbinder mUnbinder;

    protected abstract int bindLayout();
    protected void initView(){}
    protected void doBusiness(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The root is inflated only on the first call and then reused, so the same View objects
        // come back when the fragment's view is destroyed and created again, such as on return
        // from the back stack.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext())
                    .inflate(bindLayout(), container, false);
        }
        // Rebinds on every call, including with a reused root, because onDestroyView unbinds each
        // time.
        mUnbinder = ButterKnife.bind(this, mRootView); // 返回的Unbinder必须保存成员变量, 用于解绑
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        doBusiness();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind(); // 解除绑定
    }

    // 公共便捷操作

    public void showLoading() {
        showLoading(true);
    }

    public void showLoading(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    public void showToast(String msg) {
        Tt.show(getContext(), msg);
    }

    public void showToastLong(String msg) {
        Tt.showLong(getContext(), msg);
    }
}
