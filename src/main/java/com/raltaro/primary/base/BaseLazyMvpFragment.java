/*
 * MVP fragment base for pages that defer work until shown. When setUserVisibleHint(true) arrives
 * and a view exists, it detaches any old presenter, builds a fresh one from bindPresenter,
 * attaches this fragment as its view, starts it through doBusiness and then calls lazyLoad through
 * onVisible. onActivityCreated runs initView and, if the page was already marked visible before
 * its view existed, replays setUserVisibleHint(true) to start it. Hiding the page clears isVisible
 * and calls onInvisible, and onDestroy detaches whichever presenter is current.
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

public abstract class BaseLazyMvpFragment<V extends IMvpView, P extends IPresenter<V>>
        extends Fragment implements IMvpView {

    private ProgressDialog mProgressDialog;
    /**
     * Stays null until the page first becomes visible with a view, so getPresenter can return null
     * before then. Each later visible transition replaces it.
     */
    private P mPresenter;
    /**
     * 根布局只创建一次，之后重复使用
     */
    private View mRootView;
    private Unbinder mUnbinder;

    protected abstract int bindLayout();
    protected abstract P bindPresenter();
    /**
     * Runs on every visible transition that has a view, after the presenter has started, not only
     * the first time.
     */
    protected abstract void lazyLoad();
    protected void initView(){}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(getContext());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext())
                    .inflate(bindLayout(), container, false);
        }
        mUnbinder = ButterKnife.bind(this, mRootView); // 返回的Unbinder必须保存成员变量, 用于解绑
        return mRootView;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // doBusiness is not called here. It runs from setUserVisibleHint instead, and from here
        // only for a page that was marked visible before its view existed.
        initView();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind(); // 解除绑定
    }

    @Override
    public void onDestroy() {
        // Detaches only the presenter current at destruction; earlier ones were already detached
        // when they were replaced.
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
    }

    // getter

    public P getPresenter() {
        return mPresenter;
    }

    // MVP

    protected void doBusiness() {
        startPresenter();
    }

    private void startPresenter() {
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void showLoading() {
        showLoading(true);
    }

    @Override
    public void showLoading(boolean isCanceledOnTouchOutside) {
        mProgressDialog.setCancelable(isCanceledOnTouchOutside);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showToast(String msg) {
        Tt.show(getContext(), msg);
    }

    @Override
    public void showToastLong(String msg) {
        Tt.showLong(getContext(), msg);
    }

    // 懒加载
    /**
     * isVisible-这个属性可以用来判断fragment是否可见了,在setUserVisibleHint()这个方法里面设置
     */
    protected boolean isVisible;

    protected void onInvisible() {}

    protected void onVisible() {
        lazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Before the view exists, onActivityCreated starts the page instead.
            if (getView() == null) {
                return;
            }
            // Fragment可见时绑定presenter并开始加载; the previous presenter lets go of this view.
            if (mPresenter != null) {
                mPresenter.detachView();
            }
            // A new presenter is built on every visible transition, so start runs again each time
            // the page is shown.
            mPresenter = bindPresenter();
            if (mPresenter != null) {
                // The cast is unchecked, so the subclass must itself implement V.
                mPresenter.attachView((V) this);
            }
            doBusiness();
            // Set before onVisible so that lazyLoad already sees the page as visible.
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
}
