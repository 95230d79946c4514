/*
 * Pairs the quiz screen, which supplies the id and receives the question list, with a presenter
 * whose request fetches that list.
 */
package com.raltaro.primary.ui.question.startquestion;

import com.talrinex.data.model.QuestionModel;
import com.raltaro.primary.base.IMvpView;
import com.raltaro.primary.base.IPresenter;

import java.util.List;

public interface StartContract {

    interface View extends IMvpView {
        String getId();

        void onData(List<QuestionModel> data);
    }

    interface Presenter extends IPresenter<View> {
        void request();
    }
}
