package com.raltaro.highschool.ui.question.paper;

import com.talrinex.data.model.PaperListModel;
import com.talrinex.data.model.PaperMenuListModel;
import com.raltaro.primary.base.CommonContract;
import com.raltaro.primary.base.IMvpView;
import com.raltaro.primary.base.IPresenter;

public interface PaperContract {
    /**
     * The paged paper list with its status page, the filter menus, and the title and filters the
     * list is asked for ("" for a filter that is not set).
     */
    interface View extends IMvpView, CommonContract.StatusView, CommonContract.PageView<PaperListModel> {
        void onMenuList(PaperMenuListModel data);

        String paperTitle();

        String paperType();

        String yearStr();

        String courseId();

        String areaName();

        void showList(boolean visible);
    }

    /**
     * Paging calls take no arguments, hence Void.
     */
    interface Presenter extends IPresenter<View>, CommonContract.StatusPresenter, CommonContract.PagePresenter<Void> {
        void requestMenuList();
    }
}
