/*
 * Drives the paper list screen. Refresh and retry ask for page 1, load-more asks for the page
 * after the last one that returned items, and a separate call fetches the filter menus. Each
 * request reads the title and filters from the view when it is sent, so changing a filter and
 * calling refresh starts the list over with the new values. Every reply first ends the matching
 * spinner, then sets the no-more flag, and only then changes the list or the status page.
 */
package com.raltaro.highschool.ui.question.paper;

import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.PaperListModel;
import com.talrinex.domain.UseCase;
import com.talrinex.domain.UseCaseHandler;
import com.talrinex.domain.common.PaperListTask;
import com.talrinex.domain.common.PaperMenuTask;
import com.raltaro.primary.base.BasePresenter;

import java.util.List;

/**
 * Loads the filter menus, and pages the paper list for the title and filters the view holds when
 * each page is asked for; mIndex is the last page shown (from 1).
 */
public class PaperPresenter extends BasePresenter<PaperContract.View> implements PaperContract.Presenter {
    /**
     * This moves only when a page returns items, so a failed or empty later page is asked for
     * again. For example, with pages 1 and 2 shown it is 2 and load-more asks for 3; if page 3
     * fails, the next load-more asks for 3 again.
     */
    private int mIndex = 1;

    @Override
    public void start() {
        // the fragment asks for the menus and pulls the list itself in initView
    }

    @Override
    public void retry() {
        refresh();
    }

    @Override
    public void refresh(Void... params) {
        load(1);
    }

    @Override
    public void loadMore(Void... params) {
        load(mIndex + 1);
    }

    @Override
    public void requestMenuList() {
        UseCaseHandler.getInstance().execute(new PaperMenuTask(), new PaperMenuTask.RequestValues(),
                new UseCase.UseCaseCallback<PaperMenuTask.ResponseValue>() {
                    @Override
                    public void onSuccess(PaperMenuTask.ResponseValue response) {
                        if (isAttached2View()) {
                            getMvpView().onMenuList(response.getData());
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (isAttached2View()) {
                            // A failed menu load only shows the message and leaves the list as it
                            // is.
                            getMvpView().showToast(msg);
                        }
                    }
                });
    }

    /**
     * Page 1 replaces the list (or shows the empty or bad-network page); a later page is appended,
     * and a failed one keeps the list as it is.
     */
    private void load(int page) {
        PaperContract.View view = getMvpView();
        // Decided before the request so the callback knows whether to replace the list or append
        // to it.
        boolean first = page == 1;
        UseCaseHandler.getInstance().execute(new PaperListTask(), new PaperListTask.RequestValues(view.paperTitle(),
                        view.areaName(), view.yearStr(), view.paperType(), view.courseId(), page),
                new UseCase.UseCaseCallback<PaperListTask.ResponseValue>() {
                    @Override
                    public void onSuccess(PaperListTask.ResponseValue response) {
                        if (!isAttached2View()) return;
                        PageData<PaperListModel> data = response.getData();
                        List<PaperListModel> list = data == null ? null : data.getDataList();
                        // The spinner is stopped before the content changes, on every outcome.
                        complete(first);
                        // A missing page body counts as the end of the list.
                        getMvpView().onNoMore(data == null || data.noMore());
                        if (list != null && !list.isEmpty()) {
                            mIndex = page;
                            getMvpView().hideStatusLayout();
                            getMvpView().showList(true);
                            if (first) {
                                getMvpView().onRefresh(list);
                            } else {
                                getMvpView().onLoadMore(list);
                            }
                        } else if (first) {
                            getMvpView().showEmptyPage();
                            getMvpView().showList(false);
                        }
                    }

                    @Override
                    public void onError(int code, String msg) {
                        if (!isAttached2View()) return;
                        complete(first);
                        if (first) {
                            getMvpView().showBadNetworkPage();
                            getMvpView().showList(false);
                        }
                        // The toast shows on every failure, whether for page 1 or a later page.
                        getMvpView().showToast(msg);
                    }
                });
    }

    /**
     * true ends the refresh indicator, false ends the load-more footer.
     */
    private void complete(boolean refresh) {
        if (refresh) {
            getMvpView().onRefreshComplete();
        } else {
            getMvpView().onLoadMoreComplete();
        }
    }
}
