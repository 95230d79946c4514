/*
 * Loads the exam list page by page for the view's subject and course, through QuestionListTask on
 * UseCaseHandler, and pushes the results into the view. mIndex holds the last page that loaded
 * successfully. refresh resets it to 1 and asks for page 1, while loadMore asks for mIndex + 1 and
 * advances the counter only once that page arrives. start and retry both just call refresh. Each
 * callback checks isAttached2View before touching the view, so a response that arrives after the
 * view has gone changes nothing on screen.
 */
package com.raltaro.primary.ui.question;

import com.talrinex.data.model.ExambystageModel;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.QuestionListTask;
import com.raltaro.primary.base.BasePresenter;

import java.util.List;

public class QuestionDataPresenter extends BasePresenter<QuesttionContract.View> implements QuesttionContract.Presenter {
    private int mIndex = 1;

    @Override
    public void start() {
        refresh();
    }


    @Override
    public void retry() {
        refresh();
    }


    @Override
    public void refresh(Void... voids) {
        // The reset comes before the request, so a later loadMore counts from page 1 even if more
        // pages had been loaded.
        mIndex = 1;
        // The subject and course names are read from the view at call time, so the view must be
        // attached whenever refresh is called.
        UseCaseHandler.getInstance().execute(new QuestionListTask(),
                new QuestionListTask.RequestValues(getMvpView().getSubjectName(), getMvpView().getCourseName(), mIndex),
                new UseCase.UseCaseCallback<QuestionListTask.ResponseValue>() {
                    @Override
                    public void onSuccess(QuestionListTask.ResponseValue response) {
                        List<ExambystageModel> data = response.getData();
                        if (isAttached2View()) {
                            getMvpView().hideLoading();
                            getMvpView().onRefreshComplete();
                            // A null or empty first page sets the no-more flag and shows the empty
                            // page in place of the list.
                            if (data != null && data.size() > 0) {
                                getMvpView().hideStatusLayout();
                                getMvpView().showList(true);
                                getMvpView().onRefresh(data);
                            } else {
                                getMvpView().onNoMore(true);
                                getMvpView().showEmptyPage();
                                getMvpView().showList(false);
                            }
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (isAttached2View()) {
                            getMvpView().hideLoading();
                            getMvpView().onRefreshComplete();
                            // A failed refresh replaces the list with the bad-network page, whose
                            // retry comes back through retry to refresh.
                            getMvpView().showBadNetworkPage();
                            getMvpView().showList(false);
                            getMvpView().showToast(msg);
                        }
                    }
                });
    }

    @Override
    public void loadMore(Void... voids) {
        // Example: after a refresh mIndex is 1, so this asks for page 2; on success mIndex becomes
        // 2, and the next call asks for page 3.
        UseCaseHandler.getInstance().execute(new QuestionListTask(),
                new QuestionListTask.RequestValues(getMvpView().getSubjectName(), getMvpView().getCourseName(), mIndex + 1),
                new UseCase.UseCaseCallback<QuestionListTask.ResponseValue>() {
                    @Override
                    public void onSuccess(QuestionListTask.ResponseValue response) {
                        // The counter advances before the attachment check, so it moves even when
                        // the view has detached.
                        mIndex++;
                        List<ExambystageModel> list = response.getData();
                        if (isAttached2View()) {
                            getMvpView().onLoadMoreComplete();
                            // An empty but non-null list still reaches the adapter, and sets the
                            // no-more flag: the pages have run out.
                            if (list != null) {
                                getMvpView().onNoMore(list.isEmpty());
                                getMvpView().hideStatusLayout();
                                getMvpView().showList(true);
                                getMvpView().onLoadMore(list);
                            }
                        }
                    }


                    @Override
                    public void onError(int code, String msg) {
                        // A failed load leaves mIndex unchanged, so the next loadMore asks for the
                        // same page again, and the rows already shown stay.
                        if (isAttached2View()) {
                            getMvpView().onLoadMoreComplete();
                            getMvpView().showToast(msg);
                        }
                    }
                });
    }
}
