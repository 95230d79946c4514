/*
 * Gives each fragment subclass a layout from bindLayout, ButterKnife view binding, a loading
 * dialog and toasts. The view is inflated once and reused whenever the fragment's view is created
 * again. Views are bound in each onCreateView and unbound in onDestroyView, and initView then
 * doBusiness run once the host activity is created.
 */
package com.raltaro.highschool.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.talrinex.common.util.Tt;
import com.talrinex.imk.widget.dialog.ProgressDialog;

/**
 * Fragment 基类
 */
public abstract class BaseFragment extends Fragment {

    private Unbinder mUnbinder;
    private View mRootView;
    private ProgressDialog mProgressDialog;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built in onCreate, so showLoading works only from then on.
        mProgressDialog = new ProgressDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated once per fragment instance; later calls return the same view, with its earlier
        // state, rather than a new one.
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext()).inflate(bindLayout(), container, false);
        }
        // Binding again on every call matches the unbind done in each onDestroyView.
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the views are bound, so initView can use them.
        initView();
        doBusiness();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * 获取布局
     *
     * @return 布局Id
     */
    protected abstract int bindLayout();

    /**
     * ViewBinder
     */
    protected void initView() {

    }

    protected void doBusiness() {

    }

    /**
     * 显示加载对话框, 对话框可取消
     */
    public void showLoading() {
        showLoading(true);
    }

    /**
     * 显示加载对话框
     *
     * @param cancelable 对话框是否可以取消
     */
    public void showLoading(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    /**
     * 隐藏加载对话框
     */
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    /**
     * 显示 Toast 提示
     *
     * @param content 显示内容
     */
    public void showToast(String content) {
        Tt.show(getContext(), content);
    }

    /**
     * 显示长时间的 Toast 提示
     *
     * @param content 显示内容
     */
    public void showToastLong(String content) {
        Tt.showLong(getContext(), content);
    }
}
