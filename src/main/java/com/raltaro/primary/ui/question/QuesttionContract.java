/*
 * Pairs the question list's view and presenter; the view adds the subject and course getters the
 * presenter builds requests from, plus showList.
 */
package com.raltaro.primary.ui.question;

import com.talrinex.data.model.ExambystageModel;
import com.raltaro.primary.base.CommonContract;
import com.raltaro.primary.base.IMvpView;
import com.raltaro.primary.base.IPresenter;

public interface QuesttionContract {
    interface View extends IMvpView, CommonContract.StatusView, CommonContract.PageView<ExambystageModel> {
        String getSubjectName();

        String getCourseName();

        void showList(boolean isShow);
    }


    /**
     * The paging presenter is typed with Void, matching the Void varargs of refresh and loadMore.
     */
    interface Presenter extends IPresenter<View>, CommonContract.StatusPresenter, CommonContract.PagePresenter<Void> {
    }
}
