package com.raltaro.highschool.ui.question;

import com.talrinex.data.model.QuestionModel;
import com.raltaro.primary.base.IMvpView;
import com.raltaro.primary.base.IPresenter;

/**
 * The practice screen (StartPracticeActivity) loads its topics itself; the presenter sends each answer.
 */
public interface StartContract {

    interface View extends IMvpView {
        String getId();

        void onData(QuestionModel data);

        /** Called once the server has taken an answer (true) or could not be reached (false). */
        void onCommitSucces(boolean value);
    }

    interface Presenter extends IPresenter<View> {
        void commitPractice(String kpId, String topicId, String value);
    }
}
