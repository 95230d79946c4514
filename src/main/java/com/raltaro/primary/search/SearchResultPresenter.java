/*
 * Loads paged search results for the view's current query through SearchResultTask and drives the
 * view's loading, list, empty and bad-network states. refresh resets to page 1 and replaces the
 * list; loadMore asks for the page after mIndex and appends. Callbacks touch the view only while
 * isAttached2View holds.
 */
package com.raltaro.primary.search;

import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.SearchResultBean;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.SearchResultTask;
import com.raltaro.primary.base.BasePresenter;

public class SearchResultPresenter extends BasePresenter<SearchResultContract.View>
        implements SearchResultContract.Presenter {

    //请求开始索引
    private int mIndex = 1;


    @Override
    public void start() {
        // start and retry both rerun refresh, so the first load and a bad-network retry behave the
        // same.
        refresh();
    }

    @Override
    public void retry() {
        refresh();
    }

    @Override
    public void refresh(Void... params) {
        // Resetting first means a later loadMore asks for page 2 whatever had been loaded before.
        mIndex = 1;
        getMvpView().showLoading();

        UseCaseHandler.getInstance().execute(new SearchResultTask(), new SearchResultTask.RequestValues(getMvpView().getCourseName(), mIndex), new UseCase.UseCaseCallback<SearchResultTask.ResponseValue>() {
            @Override
            public void onSuccess(SearchResultTask.ResponseValue value) {
                PageData<SearchResultBean> data = value.getData();
                if (isAttached2View()) {
                    getMvpView().hideLoading();
                    getMvpView().onRefreshComplete();
                    if (data != null) {
                        getMvpView().onNoMore(data.noMore());
                        // A non-empty page shows the list; an empty page shows the empty view and
                        // hides the list, as does a null page, which also marks the end.
                        if (data.getDataList() != null && data.getDataList().size() > 0) {
                            getMvpView().hideStatusLayout();
                            getMvpView().showList(true);
                            getMvpView().onRefresh(data.getDataList());
                        } else {
                            getMvpView().showEmptyPage();
                            getMvpView().showList(false);
                        }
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
                    // A failed first page swaps the list for the bad-network view, whose retry
                    // action calls retry, and shows the message as a toast.
                    getMvpView().showBadNetworkPage();
                    getMvpView().showList(false);
                    getMvpView().showToast(msg);
                }
            }
        });

    }

    @Override
    public void loadMore(Void... params) {
        // Requests mIndex + 1 without changing mIndex: after refresh mIndex is 1, so this asks for
        // page 2, and only a success sets mIndex to 2, so a failed load asks for the same page
        // next time.
        UseCaseHandler.getInstance().execute(new SearchResultTask(), new SearchResultTask.RequestValues(getMvpView().getCourseName(), mIndex + 1), new UseCase.UseCaseCallback<SearchResultTask.ResponseValue>() {
            @Override
            public void onSuccess(SearchResultTask.ResponseValue value) {
                // Incremented before the attach check, so the page count advances even if the view
                // has gone.
                mIndex++;
                PageData<SearchResultBean> data = value.getData();
                if (isAttached2View()) {
                    getMvpView().onLoadMoreComplete();
                    if (data != null) {
                        getMvpView().onNoMore(data.noMore());
                        // An empty page appends nothing but still passes its noMore flag on,
                        // leaving the list as it was.
                        if (data.getDataList() != null && data.getDataList().size() > 0) {
                            getMvpView().hideStatusLayout();
                            getMvpView().showList(true);
                            getMvpView().onLoadMore(data.getDataList());
                        }
                    } else {
                        // A null page ends the paging; the results already shown stay.
                        getMvpView().onNoMore(true);
                        getMvpView().showList(true);
                    }

                }
            }

            @Override
            public void onError(int code, String msg) {
                // A failed page keeps the current list, only ending the load-more spinner and
                // showing the message.
                if (isAttached2View()) {
                    getMvpView().onLoadMoreComplete();
                    getMvpView().showToast(msg);
                }
            }
        });

    }
}
