/*
 * Display actions a presenter can ask of its view: toasts and a loading indicator.
 */
package com.raltaro.primary.base;

public interface IMvpView {
    void showToast(String message);

    void showToastLong(String message);

    void showLoading();

    void showLoading(boolean canalCancel);

    void hideLoading();
}
