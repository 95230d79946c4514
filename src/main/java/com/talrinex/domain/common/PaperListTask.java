/*
 * Fetches one page of past papers from paper/list. RequestValues collects the title words, four
 * filters and the page number. executeUseCase sends them with a fixed page size, and ResponseValue
 * hands back the whole PageData with its paging data.
 */
package com.talrinex.domain.common;

import com.google.gson.reflect.TypeToken;
import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.http.data.PageData;
import com.talrinex.data.model.PaperListModel;
import com.talrinex.domain.UseCase;

/** One page (from 1) of the past papers whose titles hold the typed words, narrowed by the filters that are not "". */
public class PaperListTask extends UseCase<PaperListTask.RequestValues, PaperListTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        // The anonymous TypeToken subclass keeps the full generic type PageData<PaperListModel> at
        // run time, so the reply can be parsed into it; a class literal would lose the element
        // type. The page size always comes from PageData.PAGE_SIZE, never from the caller.
        return new ResponseValue(ApiClient.get("paper/list", new TypeToken<PageData<PaperListModel>>() {
                }.getType(), "title", values.mTitle, "area", values.mArea, "year", values.mYear,
                "paperType", values.mPaperType, "courseId", values.mCourseId, "page", values.mPage,
                "pageSize", PageData.PAGE_SIZE));
    }

    public static final class RequestValues implements UseCase.RequestValues {

        private final String mTitle;
        private final String mArea;
        private final String mYear;
        private final String mPaperType;
        private final String mCourseId;
        private final int mPage;

        /**
         * Values are stored as given, so leaving a filter as "" is the caller's job.
         */
        public RequestValues(String title, String area, String year, String paperType, String courseId, int page) {
            mTitle = title;
            mArea = area;
            mYear = year;
            mPaperType = paperType;
            mCourseId = courseId;
            mPage = page;
        }
    }

    public static final class ResponseValue extends DataValue<PageData<PaperListModel>> {

        ResponseValue(PageData<PaperListModel> data) {
            super(data);
        }
    }
}
