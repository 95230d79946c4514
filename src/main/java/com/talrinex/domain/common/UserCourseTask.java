/*
 * Fetches the user's course cards from course/mine and wraps the parsed HomeListModel.
 */
package com.talrinex.domain.common;

import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.HomeListModel;
import com.talrinex.domain.UseCase;

/** The course cards the signed-in user (the login token) has opened, the latest first. */
public class UserCourseTask extends UseCase<UserCourseTask.RequestValues, UserCourseTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // The request carries no parameters, which is why RequestValues is empty.
        return new ResponseValue(ApiClient.get("course/mine", HomeListModel.class));
    }

    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValue extends DataValue<HomeListModel> {

        ResponseValue(HomeListModel data) {
            super(data);
        }
    }
}
