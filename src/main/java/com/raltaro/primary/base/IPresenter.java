/*
 * Presenter lifecycle: attach a view, start, then detach it.
 */
package com.raltaro.primary.base;

public interface IPresenter<V extends IMvpView> {
    void start();

    void attachView(V view);

    void detachView();
}
