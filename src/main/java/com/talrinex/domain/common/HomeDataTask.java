/*
 * Fetches the home page for a grade type from home/data and returns the parsed ClassRoomModel. In
 * that model, the son list covers every grade, while cdata holds the courses of the requested
 * grade type.
 */
package com.talrinex.domain.common;

import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.ClassRoomModel;
import com.talrinex.domain.UseCase;

/** Home page of a grade: all grades with their categories, and the courses of the grade type (2–7). */
public class HomeDataTask extends UseCase<HomeDataTask.RequestValues, HomeDataTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        return new ResponseValue(ApiClient.get("home/data", ClassRoomModel.class, "type", values.mGradeType));
    }

    public static final class RequestValues implements UseCase.RequestValues {

        /**
         * The grade type, 2 to 7, as in TitleModel; it is the same number a category's pid holds.
         */
        private final int mGradeType;

        public RequestValues(int gradeType) {
            mGradeType = gradeType;
        }
    }

    public static final class ResponseValue extends DataValue<ClassRoomModel> {

        ResponseValue(ClassRoomModel data) {
            super(data);
        }
    }
}
