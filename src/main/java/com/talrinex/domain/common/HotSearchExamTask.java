/*
 * Fetches the hot exam list from search/hotExam through ApiClient.get with no parameters.
 * RequestValues is empty and only fills UseCase's type parameter.
 */
package com.talrinex.domain.common;

import com.google.gson.reflect.TypeToken;
import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.ExambystageModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/** The hot exam searches. */
public class HotSearchExamTask extends UseCase<HotSearchExamTask.RequestValues, HotSearchExamTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // Parsed into ExambystageModel entries, the same type that exam lists use.
        return new ResponseValue(ApiClient.get("search/hotExam", new TypeToken<List<ExambystageModel>>() {
        }.getType()));
    }

    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValue extends DataValue<List<ExambystageModel>> {

        ResponseValue(List<ExambystageModel> data) {
            super(data);
        }
    }
}
