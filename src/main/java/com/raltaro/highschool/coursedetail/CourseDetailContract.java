/*
 * Pairs the course detail screen with its presenter: the view supplies the course id and receives
 * the loaded data or a decoded video path, and the presenter does the loading and decoding.
 */
package com.raltaro.highschool.coursedetail;

import com.talrinex.data.model.CourseDetailModel;
import com.raltaro.primary.base.IMvpView;
import com.raltaro.primary.base.IPresenter;

/**
 * 课程详情的约定类
 */

public interface CourseDetailContract {

    interface View extends IMvpView {

        String getCourseId();

        String videoPath();

        void getDecryptionVideoPath(String path);

        /**
         * The presenter passes null here when loading fails.
         */
        void responseData(CourseDetailModel data);
    }

    interface Presenter extends IPresenter<CourseDetailContract.View> {

        void request();
        void decryptionVideo(String video);
    }
}
