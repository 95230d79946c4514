/*
 * Pairs the course detail view with its presenter. The view supplies the course id and receives
 * the course data and a decoded video path, which the presenter fetches.
 */
package com.raltaro.primary.coursedetail;

import com.talrinex.data.model.CourseDetailModel;
import com.raltaro.primary.base.IMvpView;
import com.raltaro.primary.base.IPresenter;

public interface CourseDetailContract {

    interface View extends IMvpView {

        String getCourseId();
        String videoPath();
        void responseData(CourseDetailModel body);
        void getDecryptionVideoPath(String path);
    }

    interface Presenter extends IPresenter<View> {
        void request();
        void decryptionVideo(String path);
    }

}
