/*
 * Pairs the search-result presenter and view: paging and status behavior come from CommonContract,
 * and the view adds the query lookup and list visibility.
 */
package com.raltaro.primary.search;

import com.talrinex.data.model.SearchResultBean;
import com.raltaro.primary.base.CommonContract;
import com.raltaro.primary.base.IMvpView;
import com.raltaro.primary.base.IPresenter;

public interface SearchResultContract {

    interface Presenter extends IPresenter<View>, CommonContract.StatusPresenter, CommonContract.PagePresenter<Void> {

    }

    interface View extends IMvpView, CommonContract.StatusView, CommonContract.PageView<SearchResultBean> {

        String getCourseName();

        void showList(boolean show);
    }
}
