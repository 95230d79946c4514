/*
 * MVP fragment base. onCreate builds the presenter from bindPresenter and attaches this fragment
 * as its view. onCreateView inflates the bindLayout root once and rebinds ButterKnife, and
 * onActivityCreated runs initView and then doBusiness, which starts the presenter. onDestroyView
 * only unbinds views; the presenter stays attached until onDestroy. The IMvpView methods drive a
 * progress dialog made in onCreate and show messages.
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

public abstract class BaseMvpFragment<V extends IMvpView, P extends IPresenter<V>> extends Fragment
    implements IMvpView {

  private ProgressDialog mProgressDialog;
  private P mPresenter;
  /**
   * 根布局只创建一次，之后重复使用
   */
  private View mRootView;
  private Unbinder mUnbinder;

  protected abstract int bindLayout();
  protected abstract P bindPresenter();
  protected void initView(){}

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    mProgressDialog = new ProgressDialog(getContext());
    // Built in onCreate, before any view exists, so the presenter must not touch views before
    // start. It stays attached until onDestroy, across any view recreation.
    mPresenter = bindPresenter();
    if (mPresenter != null) {
      mPresenter.attachView((V) this);
    }
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // Inflated only on the first call and reused afterwards, so the same View objects return when
    // the view is recreated.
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
    initView();
    // doBusiness starts the presenter, so an override must call super to keep that behaviour.
    doBusiness();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    mUnbinder.unbind(); // 解除绑定
  }

  @Override
  public void onDestroy() {
    // 页面销毁时解绑presenter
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
}
