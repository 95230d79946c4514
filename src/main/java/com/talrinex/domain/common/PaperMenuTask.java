/*
 * Loads the filter menus of the past-paper list from paper/menu in one request with no parameters,
 * and wraps the parsed PaperMenuListModel.
 */
package com.talrinex.domain.common;

import com.talrinex.data.http.ApiClient;
import com.talrinex.data.http.ApiException;
import com.talrinex.data.model.PaperMenuListModel;
import com.talrinex.domain.UseCase;

/** The filter menus of the past-paper list: areas, years, paper types and courses. */
public class PaperMenuTask extends UseCase<PaperMenuTask.RequestValues, PaperMenuTask.ResponseValue> {

    @Override
    protected ResponseValue executeUseCase(RequestValues values) throws ApiException {
        return new ResponseValue(ApiClient.get("paper/menu", PaperMenuListModel.class));
    }

    /**
     * Empty because the request sends nothing; it only fills the UseCase type parameter.
     */
    public static final class RequestValues implements UseCase.RequestValues {
    }

    public static final class ResponseValue extends DataValue<PaperMenuListModel> {

        ResponseValue(PaperMenuListModel data) {
            super(data);
        }
    }
}
