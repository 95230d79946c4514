/*
 * Fetches the subjects of a grade from home/subjects through ApiClient.get. It sends the grade by
 * its name, not its type number, and returns the parsed list.
 */
package com.talrinex.domain.common;

import com.google.gson.reflect.TypeToken;
import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.SubjectsModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/** The subjects taught in a grade, by grade name ("五年级"). */
public class HomeSubjectsTask extends UseCase<HomeSubjectsTask.RequestValues, HomeSubjectsTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // The anonymous TypeToken subclass captures List<SubjectsModel>, so the generic element
        // type survives erasure and the reply parses into model objects.
        return new ResponseValue(ApiClient.get("home/subjects", new TypeToken<List<SubjectsModel>>() {
        }.getType(), "grade", values.mGradeName));
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mGradeName;

        public RequestValues(String gradeName) {
            mGradeName = gradeName;
        }
    }

    public static final class ResponseValue extends DataValue<List<SubjectsModel>> {

        ResponseValue(List<SubjectsModel> data) {
            super(data);
        }
    }
}
