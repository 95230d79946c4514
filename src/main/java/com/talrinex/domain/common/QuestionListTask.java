/*
 * Loads one page of exams from exam/list for a grade and subject. It then unwraps the page, so
 * callers get only the list of ExambystageModel, without the paging data that PaperListTask and
 * SearchResultTask keep.
 */
package com.talrinex.domain.common;

import com.google.gson.reflect.TypeToken;
import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.ExambystageModel;
import com.talrinex.domain.UseCase;

import java.util.List;

/** One page (from 1, PageData.PAGE_SIZE long) of the exams of a grade ("五年级") and subject ("数学"). */
public class QuestionListTask extends UseCase<QuestionListTask.RequestValues, QuestionListTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // The TypeToken keeps the generic PageData type for parsing. The page size is fixed, so
        // callers choose only grade, subject and page.
        PageData<ExambystageModel> page = ApiClient.get("exam/list", new TypeToken<PageData<ExambystageModel>>() {
                }.getType(), "grade", values.mGradeText, "subject", values.mSubjectName, "page", values.mPage,
                "pageSize", PageData.PAGE_SIZE);
        // A null page becomes a null list instead of a NullPointerException, so the response data
        // can be null and callers must allow for that.
        return new ResponseValue(page == null ? null : page.getDataList());
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mGradeText;
        private final String mSubjectName;
        private final int mPage;

        public RequestValues(String gradeText, String subjectName, int page) {
            mGradeText = gradeText;
            mSubjectName = subjectName;
            mPage = page;
        }
    }

    public static final class ResponseValue extends DataValue<List<ExambystageModel>> {

        ResponseValue(List<ExambystageModel> data) {
            super(data);
        }
    }
}
