/*
 * Fetches every question of one exam from exam/questions and wraps the parsed list. The exam id
 * travels from RequestValues into the request.
 */
package com.talrinex.domain.common;

import com.google.gson.reflect.TypeToken;
import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.QuestionModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/** The questions of an exam, by exam id. */
public class StartQuestionTask extends UseCase<StartQuestionTask.RequestValues, StartQuestionTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // The reply is parsed as a bare list, not a PageData, so there is no paging here. The id
        // is sent under the parameter name id.
        return new ResponseValue(ApiClient.get("exam/questions", new TypeToken<List<QuestionModel>>() {
        }.getType(), "id", values.mExamId));
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mExamId;

        public RequestValues(String examId) {
            mExamId = examId;
        }
    }

    public static final class ResponseValue extends DataValue<List<QuestionModel>> {

        ResponseValue(List<QuestionModel> data) {
            super(data);
        }
    }
}
