/*
 * Loads a quiz's questions for StartContract.View: start just calls request. request shows loading
 * and runs StartQuestionTask with the view's id. On success or error, it hides loading and then
 * either delivers the data or shows the error message.
 */
package com.raltaro.primary.ui.question.startquestion;

import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.StartQuestionTask;
import com.raltaro.primary.base.BasePresenter;

public class StartPresenter extends BasePresenter<StartContract.View> implements StartContract.Presenter {

    @Override
    public void start() {
        request();
    }

    @Override
    public void request() {
        getMvpView().showLoading();
        UseCaseHandler.getInstance().execute(new StartQuestionTask(), new StartQuestionTask.RequestValues(getMvpView().getId()), new UseCase.UseCaseCallback<StartQuestionTask.ResponseValue>() {
            @Override
            public void onSuccess(StartQuestionTask.ResponseValue response) {
                // Both callbacks check isAttached2View first, so a result that arrives after the
                // view has detached is dropped instead of touching it.
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                    getMvpView().onData(response.getData());
                }
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                    getMvpView().showToast(errorMsg);
                }


            }
        });
    }
}
