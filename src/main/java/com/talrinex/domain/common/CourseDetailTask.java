/*
 * Fetches one course from course/detail through ApiClient.get and hands the parsed
 * CourseDetailModel to the caller. The course id is taken as a string and sent as the id
 * parameter.
 */
package com.talrinex.domain.common;

import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.CourseDetailModel;
import com.talrinex.domain.UseCase;

/** A course with its lessons and comments, by course id. */
public class CourseDetailTask extends UseCase<CourseDetailTask.RequestValues, CourseDetailTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // ApiClient errors propagate as ApiException. UseCase.run turns them into onError, and
        // also turns any RuntimeException into onError with code -2.
        return new ResponseValue(ApiClient.get("course/detail", CourseDetailModel.class, "id", values.mCourseId));
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mCourseId;

        public RequestValues(String courseId) {
            mCourseId = courseId;
        }
    }

    public static final class ResponseValue extends DataValue<CourseDetailModel> {

        ResponseValue(CourseDetailModel data) {
            super(data);
        }
    }
}
