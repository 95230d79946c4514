/*
 * Runs a keyword search against search/result and returns one page of SearchResultBean with its
 * paging data. RequestValues carries the text and page number, and executeUseCase adds the fixed
 * page size.
 */
package com.talrinex.domain.common;

import com.google.gson.reflect.TypeToken;
import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.SearchResultBean;
import com.talrinex.domain.UseCase;

/** One page (from 1) of the courses and exams whose names contain every typed word. */
public class SearchResultTask extends UseCase<SearchResultTask.RequestValues, SearchResultTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // The only text field is sent under the name keyword. The TypeToken keeps
        // PageData<SearchResultBean> as the parse type, and the page size is always
        // PageData.PAGE_SIZE.
        return new ResponseValue(ApiClient.get("search/result", new TypeToken<PageData<SearchResultBean>>() {
        }.getType(), "keyword", values.mCourseName, "page", values.mPage, "pageSize", PageData.PAGE_SIZE));
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mCourseName;
        private final int mPage;

        public RequestValues(String courseName, int page) {
            mCourseName = courseName;
            mPage = page;
        }
    }

    public static final class ResponseValue extends DataValue<PageData<SearchResultBean>> {

        ResponseValue(PageData<SearchResultBean> data) {
            super(data);
        }
    }
}
