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
import com.raltaro.primary.base.IMvpView;
import com.raltaro.primary.base.IPresenter;

/**
 * MVPFragment 基类, 懒加载
 */
public abstract class BaseLazyMvpFragment<V extends IMvpView, P extends IPresenter<V>> extends Fragment implements IMvpView {

    /**
     * Mirrors the latest user-visible hint.
     */
    protected boolean isVisible;

    private Unbinder mUnbinder;
    private View mRootView;
    private ProgressDialog mProgressDialog;

    private P mPresenter;

    public BaseLazyMvpFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mProgressDialog = new ProgressDialog(getContext());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        if (mRootView == null) {
            mRootView = LayoutInflater.from(getContext()).inflate(bindLayout(), container, false);
        }
        mUnbinder = ButterKnife.bind(this, mRootView);
        return mRootView;
    }

    /**
     * Unlike BaseFragment, doBusiness is not called here. It runs from setUserVisibleHint instead,
     * and from here only for a page that was marked visible before its view existed.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initView();
        if (getUserVisibleHint()) {
            setUserVisibleHint(true);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        mUnbinder.unbind();
    }

    /**
     * Detaches only the presenter held at destroy time, if there is one.
     */
    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        super.onDestroy();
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

    /**
     * MVP Presenter
     *
     * @return {@link IPresenter#attachView(IMvpView)}
     */
    protected abstract P bindPresenter();

    public P getPresenter() {
        return mPresenter;
    }

    /**
     * Runs on every visible hint, not once per view.
     */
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
    public void showLoading(boolean cancelable) {
        mProgressDialog.setCancelable(cancelable);
        mProgressDialog.show();
    }

    @Override
    public void hideLoading() {
        mProgressDialog.dismiss();
    }

    @Override
    public void showToast(String content) {
        Tt.show(getContext(), content);
    }

    @Override
    public void showToastLong(String content) {
        Tt.showLong(getContext(), content);
    }

    /**
     * 懒加载
     */
    protected abstract void lazyLoad();

    protected void onInvisible() {
    }

    protected void onVisible() {
        lazyLoad();
    }

    /**
     * Every time the fragment becomes visible, it detaches the previous presenter, binds and
     * attaches a fresh one, starts it through doBusiness, then calls lazyLoad. Becoming hidden only
     * clears isVisible and calls onInvisible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            // Before the view exists, onActivityCreated starts the page instead.
            if (getView() == null) {
                return;
            }
            if (mPresenter != null) {
                mPresenter.detachView();
            }
            mPresenter = bindPresenter();
            if (mPresenter != null) {
                mPresenter.attachView((V) this);
            }
            doBusiness();
            isVisible = true;
            onVisible();
        } else {
            isVisible = false;
            onInvisible();
        }
    }
}
