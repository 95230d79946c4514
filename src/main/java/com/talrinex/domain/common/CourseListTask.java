/*
 * Fetches the courses of one category from course/list through ApiClient.get, sending the int
 * category id as categoryId, and returns the parsed HomeListModel.
 */
package com.talrinex.domain.common;

import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.HomeListModel;
import com.talrinex.domain.UseCase;

/** The course cards of a home category (HomeChildFragment's page). */
public class CourseListTask extends UseCase<CourseListTask.RequestValues, CourseListTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        return new ResponseValue(ApiClient.get("course/list", HomeListModel.class, "categoryId", values.mCategoryId));
    }

    public static final class RequestValues implements UseCase.RequestValues {

        /**
         * An int, matching the int id that ClassRoomModel's categories return from getId.
         */
        private final int mCategoryId;

        public RequestValues(int categoryId) {
            mCategoryId = categoryId;
        }
    }

    public static final class ResponseValue extends DataValue<HomeListModel> {

        ResponseValue(HomeListModel data) {
            super(data);
        }
    }
}
