/*
 * Base presenter that keeps one view between attachView and detachView. getMvpView returns null
 * after detach, so subclasses check isAttached2View or call checkAttached2View, which throws the
 * checked MvpViewNotAttachedException naming the presenter class.
 */
package com.raltaro.primary.base;

public abstract class BasePresenter<V extends IMvpView> implements IPresenter<V> {

    private V mMvpView;

    @Override
    public void attachView(V mvpView) {
        // A later attach replaces the stored view without detaching the earlier one.
        mMvpView = mvpView;
    }

    @Override
    public void detachView() {
        mMvpView = null;
    }

    /**
     * 返回绑定的view
     */
    public V getMvpView() {
        return mMvpView;
    }

    // 是否绑定Mvp View
    public boolean isAttached2View() {
        return mMvpView != null;
    }

    /**
     * 检查Presenter是否和一个MVPView绑定
     */
    public void checkAttached2View() throws MvpViewNotAttachedException {
        if (!isAttached2View()) {
            throw new MvpViewNotAttachedException("Presenter: " + this.getClass().getSimpleName()
                    + " is not attached to any View!");
        }
    }

    public String getPresenterTag() {
        return getClass().getSimpleName();
    }

    /**
     * 这个缺少MvpView的Exception
     */
    @SuppressWarnings("WeakerAccess")
    public static class MvpViewNotAttachedException extends Exception {
        public MvpViewNotAttachedException(String s) {
            super(s);
        }
    }
}
