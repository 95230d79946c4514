/*
 * Sends one practice answer at a time for the signed-in user and tells the view only whether the
 * server took it. The user id is read from the application's login record on each call. Results
 * that arrive after the view has detached are dropped.
 */
package com.raltaro.highschool.ui.question;

import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.CommitPracticeTask;
import com.raltaro.primary.MyApplication;
import com.raltaro.primary.base.BasePresenter;

public class StartPresenter extends BasePresenter<StartContract.View> implements StartContract.Presenter {

    @Override
    public void start() {
    }

    @Override
    public void commitPractice(String kpId, String topicId, String value) {
        // Nothing is cached here; on failure the error code and message are discarded, and the
        // view just receives false.
        UseCaseHandler.getInstance().execute(new CommitPracticeTask(),
                new CommitPracticeTask.RequestValues(MyApplication.getInstance().getLoginUserId(), kpId, topicId, value),
                new UseCase.UseCaseCallback<CommitPracticeTask.ResponseValue>() {
                    @Override
                    public void onSuccess(CommitPracticeTask.ResponseValue response) {
                        if (isAttached2View()) {
                            getMvpView().onCommitSucces(true);
                        }
                    }

                    @Override
                    public void onError(int errorCode, String errorMsg) {
                        if (isAttached2View()) {
                            getMvpView().onCommitSucces(false);
                        }
                    }
                });
    }
}
